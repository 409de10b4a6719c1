/*
 * Names a place by display text and reference, and its extension list may be null.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots

data class Location(
    val display: String,
    val reference: String,
    val extension: List<Extension>?
)
