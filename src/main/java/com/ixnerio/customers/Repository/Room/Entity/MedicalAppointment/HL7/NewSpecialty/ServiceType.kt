/*
 * Pairs a service type reference string with its display text.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewSpecialty

data class ServiceType (
    val reference: String,
    val display: String
)
