/*
 * Gson model for the result inside the newer validation reply, with the same keys as Results
 * except that remainingMinutes is typed as double. It has getters and setters only.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultNew {

    @Expose
    @SerializedName("blockingTime")
    private String blockingTime;

    @Expose
    @SerializedName("codeDate")
    private String codeDate;

    /**
     * A missing or null "expired" leaves this primitive false, the same as an explicit false.
     */
    @Expose
    @SerializedName("expired")
    private boolean expired;

    @Expose
    @SerializedName("idOTPCode")
    private String idOTPCode;

    /**
     * Gson accepts either a number or a numeric string here, so 3, 3.5 and "3" all load, while a
     * non-numeric string fails the whole parse; a missing key leaves 0.0.
     */
    @Expose
    @SerializedName("remainingMinutes")
    private double remainingMinutes;

    @Expose
    @SerializedName("responseMessage")
    private String responseMessage;

    public ResultNew() {
    }

    public String getBlockingTime() {
        return blockingTime;
    }

    public String getCodeDate() {
        return codeDate;
    }

    public String getIdOTPCode() {
        return idOTPCode;
    }

    /**
     * Returns minutes as a fraction when the payload sends them that way, for example 1.5, so
     * callers that show whole minutes must round the value themselves.
     */
    public double getRemainingMinutes() {
        return remainingMinutes;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setBlockingTime(String blockingTime) {
        this.blockingTime = blockingTime;
    }

    public void setCodeDate(String codeDate) {
        this.codeDate = codeDate;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setIdOTPCode(String idOTPCode) {
        this.idOTPCode = idOTPCode;
    }

    public void setRemainingMinutes(double remainingMinutes) {
        this.remainingMinutes = remainingMinutes;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
