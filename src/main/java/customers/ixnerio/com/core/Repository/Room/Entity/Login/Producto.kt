/*
 * Immutable pair of a product identification object and its name.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Login

data class Producto (
    val IdentificacionProducto: IdentificacionProducto,
    val NombreProducto: String
)
