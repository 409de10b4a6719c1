package customers.ixnerio.com.core.Repository.Room.Entity.NewRegistration

/**
 * Combines a MsgRsHdr value with a Body value into one immutable, value-compared object.
 */
data class userValidationResponse(
    val MsgRsHdr: MsgRsHdr,
    val body: Body
)
