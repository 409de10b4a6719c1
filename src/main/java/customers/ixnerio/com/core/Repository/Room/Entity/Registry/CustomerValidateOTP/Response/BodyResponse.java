/*
 * Wraps the "result" object of the newer validation reply in a ResultNew; a reply without that key
 * leaves result null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyResponse {

    @Expose
    @SerializedName("result")
    private ResultNew result;

    public BodyResponse() {
    }

    public ResultNew getResult() {
        return result;
    }

    public void setResult(ResultNew result) {
        this.result = result;
    }
}
