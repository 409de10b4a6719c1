/*
 * Top-level reply that Gson fills from the "ResponseCode", "ResponseMessage" and "Result" keys,
 * with the payload held as a Result, a type from the same package.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.InsuranceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsuranceResponse {

    /**
     * Boxed, so a reply without "ResponseCode" leaves it null; check for null or compare with
     * equals before treating it as an int.
     */
    @Expose
    @SerializedName("ResponseCode")
    private Integer responseCode;

    @Expose
    @SerializedName("ResponseMessage")
    private String responseMessage;

    @Expose
    @SerializedName("Result")
    private Result result;


    public Integer getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public Result getResult() {
        return result;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
