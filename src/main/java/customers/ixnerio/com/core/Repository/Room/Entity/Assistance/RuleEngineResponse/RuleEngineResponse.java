/*
 * Top-level rule engine response: the capitalized JSON keys "Body" and "ResponseHeader" map to a
 * list of Body items and the header.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.RuleEngineResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RuleEngineResponse {

    @SerializedName("Body")
    @Expose
    public List<Body> body;
    @SerializedName("ResponseHeader")
    @Expose
    public ResponseHeader header;

}
