/*
 * A result payload with a message, a numeric status, and an untyped Result and ResultList.
 */
package com.ixnerio.customers.Repository.Room.Entity.Certification.DescargarPdf

data class Body(
    val Message: String,
    val Result: Any,
    val ResultList: List<Any>,
    val Status: Int
)
