/*
 * A header with only an error value typed Any, so callers must check its type before use.
 */
package com.ixnerio.customers.Repository.Room.Entity.Certification.Contribution

data class MsgRsHdr(
    val error: Any
)
