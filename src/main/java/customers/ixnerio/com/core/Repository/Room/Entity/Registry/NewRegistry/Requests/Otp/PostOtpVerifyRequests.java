/*
 * Holds the customer id, the token to check and two numeric ids for an OTP verification call,
 * settable through the constructor or one setter per field.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp;

public class PostOtpVerifyRequests {
    private String customerId;
    private String token;
    /**
     * Boxed Integer ids stay null when the no-argument constructor is used, so callers that unbox
     * them must set them first.
     */
    private Integer id;
    private Integer idNegocio;
    
    public PostOtpVerifyRequests() {
    }
    
    /**
     * Stores customerId, token, id and idNegocio from the arguments in that order.
     */
    public PostOtpVerifyRequests(String customerId, String token, Integer id, Integer idNegocio, String firebaseToken) {
        super();
        this.customerId = customerId;
        this.token = token;
        this.id = id;
        this.idNegocio = idNegocio;
    }
    
    public String getCustomerId() {
        return customerId;
    }
    
    public Integer getId() {
        return id;
    }
    
    public Integer getIdNegocio() {
        return idNegocio;
    }
    
    public String getToken() {
        return token;
    }
    
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
    
    public void setId(Integer id) {
        this.id = id;
    }
    
    public void setIdNegocio(Integer idNegocio) {
        this.idNegocio = idNegocio;
    }
    
    public void setToken(String token) {
        this.token = token;
    }
}
