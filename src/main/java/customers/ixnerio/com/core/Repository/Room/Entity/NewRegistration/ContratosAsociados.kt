/*
 * Wraps the list of associated contracts, where any element may be null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.NewRegistration

data class ContratosAsociados (
        val Contrato: List<Contrato?>
)
