/*
 * Wraps one mode string, kept as unparsed text.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots

data class Search(
    val mode: String
)
