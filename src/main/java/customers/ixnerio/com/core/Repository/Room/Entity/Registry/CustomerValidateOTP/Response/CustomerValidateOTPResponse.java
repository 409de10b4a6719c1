/*
 * Flat Gson model for a validation reply. The code's id, date, blocking time, remaining minutes,
 * expiry flag and message sit at the top level beside a body object and a MsgRsHdr. The same six
 * result keys are also modelled in ResultNew and Results, which nest them under another object
 * instead.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerValidateOTPResponse {

    /**
     * blockingTime and codeDate stay raw strings; no date or time parsing happens in this model.
     */
    @Expose
    @SerializedName("blockingTime")
    private String blockingTime;

    @Expose
    @SerializedName("body")
    private Body body;

    @Expose
    @SerializedName("codeDate")
    private String codeDate;

    /**
     * A missing or null "expired" leaves this primitive false, so isExpired() cannot tell an
     * absent flag from a false one.
     */
    @Expose
    @SerializedName("expired")
    private boolean expired;

    @Expose
    @SerializedName("idOTPCode")
    private String idOTPCode;

    @Expose
    @SerializedName("MsgRsHdr")
    private MsgRsHdr msgRsHdr;

    /**
     * Held as a String here but as a double in ResultNew. Gson reads a JSON number into this field
     * as its text, so 5 gives "5" and 2.5 gives "2.5", and callers must parse it themselves.
     */
    @Expose
    @SerializedName("remainingMinutes")
    private String remainingMinutes;

    @Expose
    @SerializedName("responseMessage")
    private String responseMessage;

    public CustomerValidateOTPResponse() { }

    public String getBlockingTime() {
        return this.blockingTime;
    }

    public Body getBody() {
        return this.body;
    }

    public String getCodeDate() {
        return this.codeDate;
    }

    public String getIdOTPCode() {
        return this.idOTPCode;
    }

    public MsgRsHdr getMsgRsHdr() {
        return this.msgRsHdr;
    }

    public String getRemainingMinutes() {
        return this.remainingMinutes;
    }

    public String getResponseMessage() {
        return this.responseMessage;
    }

    public boolean isExpired() {
        return this.expired;
    }

    public void setBlockingTime(String blockingTime) {
        this.blockingTime = blockingTime;
    }

    public void setBody(Body body) {
        this.body = body;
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

    public void setMsgRsHdr(MsgRsHdr msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }

    public void setRemainingMinutes(String remainingMinutes) {
        this.remainingMinutes = remainingMinutes;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
