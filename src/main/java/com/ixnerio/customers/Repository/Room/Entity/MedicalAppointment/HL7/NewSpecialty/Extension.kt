/*
 * Holds an optional id and string value; either field may be null.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewSpecialty

data class Extension(
    val id: String?,
    val valueString: String?
)
