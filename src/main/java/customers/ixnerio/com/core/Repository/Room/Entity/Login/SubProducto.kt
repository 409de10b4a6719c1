/*
 * Immutable pair of a subproduct identification object and its name.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Login

data class SubProducto (
    val IdentificacionSubProducto: IdentificacionSubProducto,
    val NombreSubProducto: String,
)
