/*
 * One certificate with plan and contract details; both dates are plain strings, not parsed.
 */
package com.ixnerio.customers.Repository.Room.Entity.Certification.Contribution

data class Certificate(
    val AnnuityDate: String,
    val ContractCode: String,
    val Id: Int,
    val PlanName: String,
    val StartDate: String,
    val State: String,
    val productType: Int
)
