package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations;

/**
 * Address of a historical medical authorization ("Direccion"). No screen reads it, so no field is
 * mapped here.
 */
public class Direccion {
}
