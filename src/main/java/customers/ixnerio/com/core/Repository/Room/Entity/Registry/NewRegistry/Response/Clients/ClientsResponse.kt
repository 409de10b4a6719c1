/*
 * Top-level response that pairs the MsgRsHdr header with the Body payload.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Clients

data class ClientsResponse(
    val MsgRsHdr: MsgRsHdr,
    val body: Body
)
