/*
 * Holds an error field typed Any, so readers must cast it before using its contents.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.NewRegistration

data class MsgRsHdr(
    val error: Any
)
