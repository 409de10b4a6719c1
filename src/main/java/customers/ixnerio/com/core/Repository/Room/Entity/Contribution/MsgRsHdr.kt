/*
 * Header type for this package, with a single non-null error field typed Any.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Contribution

data class MsgRsHdr(
	val error: Any
)
