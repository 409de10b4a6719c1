package customers.ixnerio.com.core.Repository.Room.Entity.NewRegistration

/**
 * Nests an IdentificacionSubProducto with a NombreSubProducto string as one immutable value.
 */
data class SubProducto(
    val IdentificacionSubProducto: IdentificacionSubProducto,
    val NombreSubProducto: String
)
