/*
 * Holds an identification value and its type in two public fields, read and written directly with
 * no accessors.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests;

public class BasicDataRequest {
    public String Identificacion;
    public String Tipo;
}
