/*
 * One email-validation result, carrying only the exists flag.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.validateEmail

data class Result(
    val exists: Boolean
)
