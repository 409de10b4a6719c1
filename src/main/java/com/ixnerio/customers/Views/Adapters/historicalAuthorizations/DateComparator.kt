/*
 * Sorts Caso values by fechaSolicitud in descending order, since o2's value goes first to
 * compareValues; a null argument throws.
 */
package com.ixnerio.customers.Views.Adapters.historicalAuthorizations

import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.Caso
import kotlin.comparisons.compareValues

class DateComparator:Comparator<Caso> {
    override fun compare(o1: Caso?, o2: Caso?): Int {
        return compareValues(o2!!.fechaSolicitud,o1!!.fechaSolicitud)
    }
}
