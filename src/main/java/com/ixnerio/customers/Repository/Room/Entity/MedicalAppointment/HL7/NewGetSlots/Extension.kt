/*
 * Carries one string value that is keyed by an id string.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots

data class Extension(
    val id: String,
    val valueString: String
)
