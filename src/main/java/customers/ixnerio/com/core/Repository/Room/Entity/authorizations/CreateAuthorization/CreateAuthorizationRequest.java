/*
 * Full create-authorization request: a Body with the case and a Header with the tracing and caller
 * fields, written under the capitalized keys Body and Header. Both start null until their setters
 * run.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateAuthorizationRequest {
    @Expose
    @SerializedName("Body")
    private BodyCreateAuthorizationRequest body;
    @Expose
    @SerializedName("Header")
    private HeaderCreateAuthorizationRequest header;

    public BodyCreateAuthorizationRequest getBody() {
        return body;
    }

    public HeaderCreateAuthorizationRequest getHeader() {
        return header;
    }

    public void setBody(BodyCreateAuthorizationRequest body) {
        this.body = body;
    }

    public void setHeader(HeaderCreateAuthorizationRequest header) {
        this.header = header;
    }
}
