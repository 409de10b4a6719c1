/*
 * Wraps the single Results record that forms the payload of ClientsResponse.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Clients

data class Body(
    val results: Results
)
