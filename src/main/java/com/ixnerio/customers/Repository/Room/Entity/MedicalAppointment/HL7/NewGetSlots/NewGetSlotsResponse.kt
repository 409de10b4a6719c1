/*
 * Combines a MsgRsHdr header with the Body that carries code, message and result.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots

data class NewGetSlotsResponse(
    val MsgRsHdr: MsgRsHdr,
    val body: Body
)
