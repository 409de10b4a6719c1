/*
 * Wraps the entry list; total is stored as given, never computed from its size.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots

data class Result(
    val entry: List<Entry>,
    val resourceType: String,
    val total: Int,
    val type: String
)
