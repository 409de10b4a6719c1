/*
 * Header of the email-validation response, with an error field typed Any.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.validateEmail

data class MsgRsHdr(
    val error: Any
)
