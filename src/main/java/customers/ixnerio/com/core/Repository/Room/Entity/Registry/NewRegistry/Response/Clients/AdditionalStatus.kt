/*
 * Extra status detail nested in Status: category, numeric server code and description.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Clients

data class AdditionalStatus(
    val Category: String,
    val ServerStatusCode: Int,
    val StatusDesc: String
)
