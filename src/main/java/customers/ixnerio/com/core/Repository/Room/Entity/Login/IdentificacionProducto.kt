/*
 * Holds a single String field, IdProducto, with no other data or logic.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Login

data class IdentificacionProducto(
    val IdProducto: String
)
