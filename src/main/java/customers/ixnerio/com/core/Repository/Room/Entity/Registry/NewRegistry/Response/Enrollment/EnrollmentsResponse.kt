/*
 * Pairs a response header with a body of enrollment results.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment

data class EnrollmentsResponse(
    val MsgRsHdr: MsgRsHdr,
    val body: Body
)
