/*
 * Orders Caso values with the greatest fechaSolicitud first by giving o2's value to compareValues
 * before o1's; a null argument throws.
 */
package com.ixnerio.customers.Views.Adapters.historicalAuthorizations

import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.Caso
import kotlin.comparisons.compareValues

class FilteredDateComparator : Comparator<Caso> {
    override fun compare(o1: Caso?, o2: Caso?): Int {
        return compareValues(o2!!.fechaSolicitud,o1!!.fechaSolicitud)
    }
}
