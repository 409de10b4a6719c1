/*
 * Holds the identifiers and contact data sent when requesting OTP credentials, built either empty
 * and filled by setters or all at once by the full constructor.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp;

public class OtpCredentialsRequest {
    private String customerId;
    private String email;
    /**
     * The numeric ids are boxed Integer, so they can be null; unboxing one into an int before it
     * is set throws NullPointerException.
     */
    private Integer id;
    private Integer idNegocio;
    private String phoneNumber;
    
    public OtpCredentialsRequest() {
    }
    
    /**
     * Argument order is customerId, email, id, idNegocio, phoneNumber; the Strings at each end
     * share a type, so swapping them compiles without error.
     */
    public OtpCredentialsRequest(String customerId, String email, Integer id, Integer idNegocio, String phoneNumber) {
        super();
        this.customerId = customerId;
        this.email = email;
        this.id = id;
        this.idNegocio = idNegocio;
        this.phoneNumber = phoneNumber;
    }
    
    public String getCustomerId() {
        return customerId;
    }
    
    public String getEmail() {
        return email;
    }
    
    public Integer getId() {
        return id;
    }
    
    public Integer getIdNegocio() {
        return idNegocio;
    }
    
    public String getPhoneNumber() {
        return phoneNumber;
    }
    
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
    
    public void setEmail(String email) {
        this.email = email;
    }
    
    public void setId(Integer id) {
        this.id = id;
    }
    
    public void setIdNegocio(Integer idNegocio) {
        this.idNegocio = idNegocio;
    }
    
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
