/*
 * Gson model for an appointments reply with code, message and result. code is a primitive int, so
 * a missing "code" key leaves 0 rather than null, and a non-numeric code makes Gson fail the whole
 * parse. Result is the class of this package.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * code 200 (or 409 on an update) means success; result is the bundle of appointments.
 */
public class GetAppointmentsResponse {

    @SerializedName("code")
    @Expose
    private int code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("result")
    @Expose
    private Result result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
