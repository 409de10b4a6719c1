/*
 * Message header of the new-registration replies. Unlike the other MsgRsHdr types, it maps the
 * lowercase key error to the shared ErrorResponse type from the Errors package, and the field is
 * null when absent.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import customers.ixnerio.com.core.Repository.Room.Entity.Errors.ErrorResponse;

public class MsgRsHdr {

    @SerializedName("error")
    @Expose
    private ErrorResponse error;

    public ErrorResponse getError() {
        return error;
    }

    public void setError(ErrorResponse error) {
        this.error = error;
    }
}
