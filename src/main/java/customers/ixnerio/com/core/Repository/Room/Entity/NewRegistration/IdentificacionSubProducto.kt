/*
 * Wraps one IdSubProducto string in its own value type, with generated equals and copy.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.NewRegistration

data class IdentificacionSubProducto(
    val IdSubProducto: String
)
