/*
 * Body of the OTP-validation reply: Gson maps the lowercase key results to a Results object, which
 * stays null when the reply omits it.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {

    @SerializedName("results")
    @Expose
    private Results results;

    public Results getResults() {
        return results;
    }

    public void setResults(Results results) {
        this.results = results;
    }
}
