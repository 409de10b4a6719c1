/*
 * Same shape as the contribution header: a single error value typed Any.
 */
package com.ixnerio.customers.Repository.Room.Entity.Certification.DescargarPdf

data class MsgRsHdr(
    val error: Any
)
