/*
 * Pairs an id string with the value it identifies.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots

data class Identifier(
    val id: String,
    val value: String
)
