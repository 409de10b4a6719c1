/*
 * Data class holding the non-null list of Siniestro records in a claim response body.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetClaimResponse

data class Body(
	val Siniestro: List<Siniestro>
)
