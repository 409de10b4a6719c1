/*
 * Pairs a full URL with its Resource and Search data.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots

data class Entry(
    val fullUrl: String,
    val resource: Resource,
    val search: Search
)
