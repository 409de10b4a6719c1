/*
 * Holds the list of result records carried in an enrollment response body.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment

data class Body(
    val result: List<Result>
)
