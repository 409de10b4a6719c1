package customers.ixnerio.com.core.Repository.Room.Entity.NewRegistration

/**
 * Wraps a List of Rol entries; the list may be empty but is declared non-null.
 */
data class Roles(
    val Rol: List<Rol>
)
