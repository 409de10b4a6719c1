/*
 * Holds a non-null id and value pair, kept as a list in Resource.identifier.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewSpecialty

data class Identifier(
    val id: String,
    val value: String
)
