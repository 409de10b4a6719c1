/*
 * Response header whose error field is typed Any, so it accepts any value.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment

data class MsgRsHdr(
    val error: Any
)
