/*
 * Top-level Gson request for the RequestTd variant, with a BodyRequestTd under "Body" and a
 * HeaderRequestTd under "Header". It mirrors the RequestId request but uses this package's types,
 * so parts from the two variants cannot be mixed.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestTd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoricalAuthorizationsRequestTd {



    @SerializedName("Body")
        @Expose
    private BodyRequestTd body;

    @SerializedName("Header")
        @Expose
    private HeaderRequestTd header;





    public BodyRequestTd getBody() {
        return body;
    }

    public HeaderRequestTd getHeader() {
        return header;
    }

    public void setBody(BodyRequestTd body) {
        this.body = body;
    }

    public void setHeader(HeaderRequestTd header) {
        this.header = header;
    }
}
