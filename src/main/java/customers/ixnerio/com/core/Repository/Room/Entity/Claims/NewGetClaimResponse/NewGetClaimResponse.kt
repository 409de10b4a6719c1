/*
 * Pairs a MsgRsHdr header with a Body of Siniestro records.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetClaimResponse

data class NewGetClaimResponse(
	val MsgRsHdr: MsgRsHdr,
	val body: Body
)
