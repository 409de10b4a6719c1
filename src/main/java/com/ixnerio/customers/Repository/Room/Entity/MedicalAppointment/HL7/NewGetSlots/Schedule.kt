/*
 * Wraps the single reference string that a Resource uses for its schedule.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots

data class Schedule(
    val reference: String
)
