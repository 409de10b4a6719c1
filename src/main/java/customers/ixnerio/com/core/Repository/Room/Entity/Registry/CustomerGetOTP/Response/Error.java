/*
 * Error block of the OTP-request reply, wrapping the Status object Gson reads from the key Status;
 * null when that key is absent.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Error {

    @SerializedName("Status")
    @Expose
    private Status status;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
