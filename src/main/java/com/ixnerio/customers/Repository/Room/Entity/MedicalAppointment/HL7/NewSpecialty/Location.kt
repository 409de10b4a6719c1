/*
 * Holds a reference and a display string; Resource keeps a list of these.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewSpecialty

data class Location(
    val reference: String,
    val display: String
)
