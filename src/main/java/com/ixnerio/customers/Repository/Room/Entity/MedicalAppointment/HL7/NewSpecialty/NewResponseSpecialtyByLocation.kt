/*
 * Wraps a Result together with a numeric code and a message string.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewSpecialty

data class NewResponseSpecialtyByLocation(
    val code : Int,
    val message : String,
    val result: Result,
    )
