/*
 * Holds the list of email-validation results from a response body.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.validateEmail

data class Body(
    val result: List<Result>
)
