/*
 * Error status with code, description and AdditionalStatus; Severity is typed Any, so it accepts
 * any value.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Clients

data class Status(
    val AdditionalStatus: AdditionalStatus,
    val Severity: Any,
    val StatusCode: Int,
    val StatusDesc: String
)
