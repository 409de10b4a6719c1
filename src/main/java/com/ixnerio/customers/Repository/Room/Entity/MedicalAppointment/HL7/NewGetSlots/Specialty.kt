/*
 * Wraps one reference string; a Resource holds a list of these.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots

data class Specialty(
    val reference: String
)
