/*
 * Wraps one StatusResponse under the JSON key "Status"; MsgRsHdrResponse holds this object as its
 * "error" value, so the status sits two levels below the header.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Errors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @Expose
    @SerializedName("Status")
    private StatusResponse Status;

    public StatusResponse getStatus() {
        return Status;
    }

    public void setStatus(StatusResponse status) {
        Status = status;
    }
}
