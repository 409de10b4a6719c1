/*
 * Pairs a response header with the certificate list body.
 */
package com.ixnerio.customers.Repository.Room.Entity.Certification.Contribution

data class ContributionResponse(
    val MsgRsHdr: MsgRsHdr,
    val body: Body
)
