/*
 * Wraps a list of Rol entries, each carrying a contract id and role.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Login

data class Roles(
    val Rol: List<Rol>
)
