/*
 * Holds a single search mode string, with no JSON name mapping.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewSpecialty

data class Search (
    val mode: String
)
