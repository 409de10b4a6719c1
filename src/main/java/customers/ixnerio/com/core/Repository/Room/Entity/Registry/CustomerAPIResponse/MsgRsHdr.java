/*
 * Message header of the customer-data reply, mapping the lowercase JSON key error to this
 * package's Error type rather than the registration one.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerAPIResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * error is null when the customer data came back.
 */
public class MsgRsHdr {

    @SerializedName("error")
    @Expose
    private Error error;

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
