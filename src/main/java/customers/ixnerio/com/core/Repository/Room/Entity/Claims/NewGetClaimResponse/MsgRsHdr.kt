/*
 * Response header whose only field, error, is a non-null value typed Any.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetClaimResponse

data class MsgRsHdr(
	val error: Any
)
