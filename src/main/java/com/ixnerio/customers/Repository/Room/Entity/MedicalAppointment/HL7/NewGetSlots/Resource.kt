/*
 * Holds one slot record: its times, status, schedule, practitioner, location and specialties.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots

/**
 * Start and end stay raw strings, so callers must parse them before comparing.
 */
data class Resource(
    val end: String,
    val extension: List<Extension>,
    val id: String,
    val identifier: List<Identifier>,
    val location: Location,
    val practitioner: Practitioner,
    val resourceType: String,
    val schedule: Schedule,
    val specialties: List<Specialty>,
    val start: String,
    val status: String
)
