/*
 * Describes one entry's resource: id, display text, resourceType, an allowedInWS flag, a
 * periodicity in days, and lists of identifiers, locations, practitioners, service types and
 * comments. Every field is non-null, though any list may be empty.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewSpecialty

data class Resource(
    val allowedInWS: Boolean,
    val appointmentPeriodicityDays: Int,
    val comment: List<String>,
    val display: String,
    val id: String,
    val identifier: List<Identifier>,
    val location: List<Location>,
    val practitioner: List<Practitioner>,
    val resourceType: String,
    val serviceType: List<ServiceType>
)
