/*
 * Wraps the list of Contrato entries that each Grupo holds.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Login

data class ContratosAsociados(
    val Contrato: List<Contrato>

)
