/*
 * Holds a response's numeric code, message text and its Result payload.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots

data class Body(
    val code: Int,
    val message: String,
    val result: Result
)
