/*
 * Payload record pairing the integer cod_error with the criticidad and mensaje strings.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Clients

data class Results(
    val cod_error: Int,
    val criticidad: String,
    val mensaje: String
)
