/*
 * Holds the Entry list plus total, type and resourceType; total is its own field, not computed
 * from entry.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewSpecialty

data class Result(
    val entry: List<Entry>,
    val resourceType: String,
    val total: Int,
    val type: String
)
