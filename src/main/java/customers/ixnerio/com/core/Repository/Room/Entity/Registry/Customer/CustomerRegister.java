/*
 * Top-level request object for customer registration: Gson writes header under the JSON key Header
 * and body under Body, each built separately and attached with the setters.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request envelope for registering a customer.
 */
public class CustomerRegister {

    @SerializedName("Header")
    @Expose
    private Header header;

    @SerializedName("Body")
    @Expose
    private Body body;

    public Header getHeader() {
        return header;
    }

    public Body getBody() {
        return body;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
