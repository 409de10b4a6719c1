/*
 * Body of a claim lookup: a ProcessId plus an identification type and number. GetCityList sends
 * this same class.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetClaimRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {
    @Expose
    @SerializedName("ProcessId")
    public String processId;
    @Expose
    @SerializedName("TypeId")
    public String typeId;
    @Expose
    @SerializedName("NumberId")
    public String numberId;
}
