package customers.ixnerio.com.core.Repository.Room.Entity.NewRegistration

/**
 * Nests an IdentificacionProducto with a NombreProducto string as one immutable value.
 */
data class Producto(
    val IdentificacionProducto: IdentificacionProducto,
    val NombreProducto: String
)
