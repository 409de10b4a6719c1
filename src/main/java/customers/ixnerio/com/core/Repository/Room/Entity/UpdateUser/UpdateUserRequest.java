package customers.ixnerio.com.core.Repository.Room.Entity.UpdateUser;

/**
 * Body of the e-mail data-update PATCH. No screen builds one yet, so no field is mapped here.
 */
public class UpdateUserRequest {
}
