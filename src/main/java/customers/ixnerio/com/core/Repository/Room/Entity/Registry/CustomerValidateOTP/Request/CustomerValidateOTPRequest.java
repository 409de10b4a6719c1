/*
 * Carries the values sent to check a one-time code: customerID and token as strings, id and
 * idNegocio as ints, reached only through getters and setters.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Request;

public class CustomerValidateOTPRequest {
    private String customerID;
    /**
     * As primitives, id and idNegocio default to 0 when never set and cannot be null, so an unset
     * value is written as 0 rather than left out.
     */
    private int id;
    private int idNegocio;
    private String token;

    public String getCustomerID() {
        return this.customerID;
    }

    public int getId() {
        return this.id;
    }

    public int getIdNegocio() {
        return this.idNegocio;
    }

    public String getToken() {
        return this.token;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdNegocio(int idNegocio) {
        this.idNegocio = idNegocio;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
