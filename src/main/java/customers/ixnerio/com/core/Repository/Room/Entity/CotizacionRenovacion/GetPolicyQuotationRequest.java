/*
 * Outgoing request for the policy quotation call: Gson writes BodyRequest under "Body" and
 * HeaderRequest under "Header", both capitalised, unlike the lowercase "body" key of the reply
 * type.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPolicyQuotationRequest {

    @SerializedName("Body")
    @Expose
    private BodyRequest body;
    @SerializedName("Header")
    @Expose
    private HeaderRequest header;

    public BodyRequest getBody() {
        return body;
    }

    public void setBody(BodyRequest body) {
        this.body = body;
    }

    public HeaderRequest getHeader() {
        return header;
    }

    public void setHeader(HeaderRequest header) {
        this.header = header;
    }

}
