/*
 * Gson model for a document upload reply, built like the claim response but with this package's
 * own Header and Body. A missing header or body key leaves that field null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.CreateDocumentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The header's xCode "200" means the documents were stored.
 */
public class CreateDocumentResponse {

    @SerializedName("header")
    @Expose
    private Header header;

    @SerializedName("body")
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
