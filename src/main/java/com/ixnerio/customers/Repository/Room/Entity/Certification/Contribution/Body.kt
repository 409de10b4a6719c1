/*
 * Holds the certificate list carried inside a contribution response.
 */
package com.ixnerio.customers.Repository.Room.Entity.Certification.Contribution

data class Body(
    val Certificates: List<Certificate>
)
