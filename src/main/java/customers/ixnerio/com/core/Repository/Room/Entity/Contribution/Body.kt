/*
 * Holds the Certificate records in a var, so the list reference can be replaced after
 * construction.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Contribution

data class Body(

	var Certificates: List<Certificate>
)
