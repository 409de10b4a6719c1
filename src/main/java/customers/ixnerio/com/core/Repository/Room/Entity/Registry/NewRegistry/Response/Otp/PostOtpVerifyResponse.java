/*
 * Gson mapping of the reply to an OTP verification, with the same header, error and status chain
 * as the credential response but a different result. The result reports the OTP id, an expiry
 * flag, the remaining minutes and a message under the capitalized "Body" key. A caller checks
 * getMsgRsHdr().getError() first and, when it is null, reads getBody().getResult(); any missing
 * object along either path returns null from its getter.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostOtpVerifyResponse {

    @SerializedName("MsgRsHdr")
    @Expose
    private MsgRsHdr msgRsHdr;

    /**
     * As in the credential response, only the capitalized "Body" key fills this field; Gson
     * matches key names case-sensitively.
     */
    @SerializedName("Body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public MsgRsHdr getMsgRsHdr() {
        return msgRsHdr;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public void setMsgRsHdr(MsgRsHdr msgRsHdr) {
        this.msgRsHdr = msgRsHdr;
    }

    /**
     * Maps only "error" from the header; any other header content in the JSON is skipped.
     */
    public static class MsgRsHdr {
        @SerializedName("error")
        @Expose
        private ErrorResponse error;

        public ErrorResponse getError() {
            return error;
        }

        public void setError(ErrorResponse error) {
            this.error = error;
        }

        /**
         * Uses this file's own Status class, which is separate from the one in
         * PostOtpCredentialsResponse even though it has the same shape.
         */
        public static class ErrorResponse {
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
    }

    public static class Body {
        @SerializedName("result")
        @Expose
        private Result result;

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }
    }

    /**
     * The id key here is "idOTPCode", spelled differently from the credential response's
     * "idOtpCode"; because Gson matching is case-sensitive, each class only picks up its own
     * spelling.
     */
    public static class Result {
        @SerializedName("blockingTime")
        @Expose
        private String blockingTime;
        @SerializedName("codeDate")
        @Expose
        private String codeDate;
        @SerializedName("idOTPCode")
        @Expose
        private String idOTPCode;
        /**
         * Filled from the JSON key "expired". As a boxed Boolean it is null when the key is
         * absent, so Boolean.TRUE.equals(getPuexpiredshResponse()) treats a missing key as not
         * expired without risking an unboxing NullPointerException.
         */
        @SerializedName("expired")
        @Expose
        private Boolean puexpiredshResponse;
        /**
         * A boxed Integer that stays null when "remainingMinutes" is absent; for example, a reply
         * holding only "expired":true leaves this null rather than 0.
         */
        @SerializedName("remainingMinutes")
        @Expose
        private Integer remainingMinutes;
        @SerializedName("responseMessage")
        @Expose
        private String responseMessage;

        public String getBlockingTime() {
            return blockingTime;
        }

        public String getCodeDate() {
            return codeDate;
        }

        public String getIdOTPCode() {
            return idOTPCode;
        }

        public Boolean getPuexpiredshResponse() {
            return puexpiredshResponse;
        }

        public Integer getRemainingMinutes() {
            return remainingMinutes;
        }

        public String getResponseMessage() {
            return responseMessage;
        }

        public void setBlockingTime(String blockingTime) {
            this.blockingTime = blockingTime;
        }

        public void setCodeDate(String codeDate) {
            this.codeDate = codeDate;
        }

        public void setIdOTPCode(String idOTPCode) {
            this.idOTPCode = idOTPCode;
        }

        public void setPuexpiredshResponse(Boolean puexpiredshResponse) {
            this.puexpiredshResponse = puexpiredshResponse;
        }

        public void setRemainingMinutes(Integer remainingMinutes) {
            this.remainingMinutes = remainingMinutes;
        }

        public void setResponseMessage(String responseMessage) {
            this.responseMessage = responseMessage;
        }
    }

    /**
     * A primitive int statusCode reads 0 when "StatusCode" is missing; severity, statusDesc and
     * additionalStatus default to null.
     */
    public static class Status {
        @SerializedName("StatusCode")
        @Expose
        private int statusCode;
        @SerializedName("StatusDesc")
        @Expose
        private String statusDesc;
        @SerializedName("Severity")
        @Expose
        private String severity;
        @SerializedName("AdditionalStatus")
        @Expose
        private AdditionalStatus additionalStatus;

        public AdditionalStatus getAdditionalStatus() {
            return additionalStatus;
        }

        public String getSeverity() {
            return severity;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setAdditionalStatus(AdditionalStatus additionalStatus) {
            this.additionalStatus = additionalStatus;
        }

        public void setSeverity(String severity) {
            this.severity = severity;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }
    }

    /**
     * serverStatusCode is a primitive int with a 0 default when absent; the two String fields
     * default to null.
     */
    public static class AdditionalStatus {
        @SerializedName("Category")
        @Expose
        private String category;
        @SerializedName("ServerStatusCode")
        @Expose
        private int serverStatusCode;
        @SerializedName("StatusDesc")
        @Expose
        private String statusDesc;

        public String getCategory() {
            return category;
        }

        public int getServerStatusCode() {
            return serverStatusCode;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setServerStatusCode(int serverStatusCode) {
            this.serverStatusCode = serverStatusCode;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }
    }
}
