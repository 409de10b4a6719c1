/*
 * Header with a nullable Error, so callers must null-check before reading Status.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Clients

data class MsgRsHdr(
    val error: Error?
)
