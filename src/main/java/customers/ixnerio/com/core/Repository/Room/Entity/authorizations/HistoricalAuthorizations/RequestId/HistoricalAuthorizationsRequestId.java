/*
 * Top-level Gson request for the RequestId variant, with a BodyRequestId under "Body" and a
 * HeaderRequestId under "Header". A part that is never set stays null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestId;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoricalAuthorizationsRequestId {

    @SerializedName("Body")
        @Expose
    private BodyRequestId body;


    @SerializedName("Header")
        @Expose
    private HeaderRequestId header;


    public BodyRequestId getBody() {
        return body;
    }

    public HeaderRequestId getHeader() {
        return header;
    }

    public void setBody(BodyRequestId body) {
        this.body = body;
    }

    public void setHeader(HeaderRequestId header) {
        this.header = header;
    }
}
