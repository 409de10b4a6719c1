/*
 * Wraps one Status and sits as the optional error inside MsgRsHdr.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Clients

data class Error(
    val Status: Status
)
