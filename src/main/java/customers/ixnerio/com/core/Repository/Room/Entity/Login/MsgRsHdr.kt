/*
 * Header of ProductActiveResponse; error is typed Any, so readers must check its runtime type.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Login

data class MsgRsHdr(
    val error: Any
)
