/*
 * Holds a single String field, IdSubProducto, with no other data or logic.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Login

data class IdentificacionSubProducto(
    val IdSubProducto: String
)
