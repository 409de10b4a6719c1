/*
 * Holds a Calendar time with a selection flag; toggling isSelected changes equals and hashCode.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment

import java.io.Serializable
import java.util.Calendar

data class TimeSlot(
    val dateTime: Calendar,
    var isSelected: Boolean = false
) : Serializable
