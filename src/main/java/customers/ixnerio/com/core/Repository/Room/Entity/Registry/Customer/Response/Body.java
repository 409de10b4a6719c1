package customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer.Response;

/**
 * Body of the registration reply. The app decides the outcome from the header and MsgRsHdr and
 * reads nothing from the body, so no field is mapped here.
 */
public class Body {
}
