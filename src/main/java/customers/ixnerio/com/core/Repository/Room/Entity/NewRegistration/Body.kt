/*
 * Wraps a list of Grupo entries, where any element may be null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.NewRegistration

data class Body(
    val Grupo: List<Grupo?>
)
