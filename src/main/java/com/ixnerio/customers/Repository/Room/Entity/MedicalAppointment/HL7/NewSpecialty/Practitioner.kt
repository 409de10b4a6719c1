/*
 * Holds a reference and a display string, the same shape as Location but a separate type.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewSpecialty

data class Practitioner(
    val reference: String,
    val display: String
)
