package customers.ixnerio.com.core.Repository.Room.Entity.UpdateUser;

/**
 * Body of the mobile-number data-update PATCH. No screen builds one yet, so no field is mapped
 * here.
 */
public class UpdateUserMovilRequest {
}
