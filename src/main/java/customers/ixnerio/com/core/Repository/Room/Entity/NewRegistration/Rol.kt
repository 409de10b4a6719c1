package customers.ixnerio.com.core.Repository.Room.Entity.NewRegistration

/**
 * Holds the IdClienteContrato and IdRol integers with a NombreRol string, all declared non-null.
 */
data class Rol(
    val IdClienteContrato: Int,
    val IdRol: Int,
    val NombreRol: String
)
