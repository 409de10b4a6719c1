/*
 * Holds the body of a cancel request as four text fields, which Gson writes under the capitalized
 * JSON keys named in each annotation.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileCancelRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {

    @SerializedName("RecordCode")
    @Expose
    public String recordCode;
    @SerializedName("CancelDate")
    @Expose
    public String cancelDate;
    @SerializedName("IdReason")
    @Expose
    public String idReason;
    @SerializedName("Reason")
    @Expose
    public String reason;

}
