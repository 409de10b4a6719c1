/*
 * Pairs a MsgRsHdr header from the NewGetSlots package with a NewResponseSpecialtyByLocation body;
 * it adds no fields of its own.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewSpecialty

import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots.MsgRsHdr

data class NewResponseSpecialtyByLocationTwo(
    val MsgRsHdr: MsgRsHdr,
    val body: NewResponseSpecialtyByLocation
)
