/*
 * Claim lookup response with a status code, a message and a list of Result entries.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetClaimResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetClaimResponse {
    @Expose
    @SerializedName("code")
    public Integer code;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * Null, not empty, when "result" is missing. code is likewise null rather than 0.
     */
    @Expose
    @SerializedName("result")
    public List<Result> result = null;
}
