/*
 * Pairs this package's MsgRsHdr header with its Body of Certificate records.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Contribution

data class ContributionResponse(
	val MsgRsHdr: MsgRsHdr,
	val body: Body

)
