/*
 * Holds fixed doctor and center identity with its address and city, and is Serializable so it can
 * be passed whole.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment

import java.io.Serializable

data class Provider(
    val doctorId: String,
    val doctorName: String,
    val centerId: String,
    val centerName: String,
    val address: String,
    val city: String
) : Serializable
