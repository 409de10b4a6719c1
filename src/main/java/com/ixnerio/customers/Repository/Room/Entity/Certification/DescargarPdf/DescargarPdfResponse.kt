/*
 * Pairs a header with the message, status and result body in one response.
 */
package com.ixnerio.customers.Repository.Room.Entity.Certification.DescargarPdf

data class DescargarPdfResponse(
    val MsgRsHdr: MsgRsHdr,
    val body: Body
)
