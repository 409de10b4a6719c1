/*
 * Pairs a ContratosAsociados value with a NombreGrupo string and compares them by value.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.NewRegistration

data class Grupo(
    val ContratosAsociados: ContratosAsociados,
    val NombreGrupo: String
)
