/*
 * Step-status query body keyed by ProcessId and ExternalId. Default Gson omits either one while it
 * is null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetStepStatusRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {
    @Expose
    @SerializedName("ProcessId")
    public String processId;
    @Expose
    @SerializedName("ExternalId")
    public String externalId;
}
