/*
 * Pairs a group name with its ContratosAsociados; Body lists these.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Login

data class Grupo( val ContratosAsociados: ContratosAsociados,
val NombreGrupo: String

)
