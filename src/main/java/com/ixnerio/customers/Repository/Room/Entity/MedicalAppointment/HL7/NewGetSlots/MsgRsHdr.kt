/*
 * Holds an error typed as Any, so callers must check its runtime type before use.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots

data class MsgRsHdr(
    val error: Any
)
