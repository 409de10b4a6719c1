/*
 * Names a practitioner by display text and a reference string.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots

data class Practitioner(
    val display: String,
    val reference: String
)
