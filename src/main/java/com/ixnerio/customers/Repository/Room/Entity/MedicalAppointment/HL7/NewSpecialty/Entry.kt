/*
 * Pairs one Resource with its fullUrl string and a Search value; all three are non-null.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewSpecialty

data class Entry(
    val fullUrl: String,
    val resource: Resource,
    val search: Search
)
