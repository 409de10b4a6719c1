/*
 * Holds the search criteria of a get request as six text fields; Gson's default settings skip null
 * fields when writing, so any criterion left unset is omitted from the JSON.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileGetRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {

    @SerializedName("OperationType")
    @Expose
    public String operationType;
    @SerializedName("Plates")
    @Expose
    public String plates;
    @SerializedName("Policy")
    @Expose
    public String policy;
    @SerializedName("TypePolicy")
    @Expose
    public String typePolicy;
    @SerializedName("StartDateFile")
    @Expose
    public String startDateFile;
    @SerializedName("EndDateFile")
    @Expose
    public String endDateFile;

}
