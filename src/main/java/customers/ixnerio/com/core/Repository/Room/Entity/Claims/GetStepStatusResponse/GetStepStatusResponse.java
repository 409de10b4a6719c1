/*
 * Step-status response: a Result holding notifications and steps, plus a message and a code that
 * is null, not 0, when absent.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetStepStatusResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetStepStatusResponse {
    @Expose
    @SerializedName("result")
    public Result result;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("code")
    public Integer code;
}
