/*
 * Wraps the Grupo list held in ProductActiveResponse's body field.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Login

data class Body(
    val Grupo: List<Grupo>
)
