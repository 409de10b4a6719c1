/*
 * Gson mapping of the reply to an OTP credential request. The header under "MsgRsHdr" can hold
 * error, then Status, then AdditionalStatus; the payload under the capitalized key "Body" holds a
 * single result. For example, {"MsgRsHdr":{"error":{"Status":{"StatusCode":400}}}} yields 400 from
 * getMsgRsHdr().getError().getStatus().getStatusCode() while getBody() stays null. Every nested
 * class here is static, so Gson can instantiate each one without an outer instance.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostOtpCredentialsResponse {

    @SerializedName("MsgRsHdr")
    @Expose
    private MsgRsHdr msgRsHdr;

    /**
     * The key is "Body" with a capital B; Gson matches names case-sensitively, so a lowercase
     * "body" in the JSON leaves this field null.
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
     * Only the "error" key of the header is mapped; any other header keys in the JSON are skipped.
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
         * Refers to the outer PostOtpCredentialsResponse.Status, not a class of its own, so error
         * status parsing is shared with the rest of this file.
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
     * All six values stay raw Strings, including blockingTime and codeDate, so any numeric or date
     * meaning must be parsed by the caller; each getter returns null when its key was absent.
     */
    public static class Result {
        @SerializedName("blockingTime")
        @Expose
        private String blockingTime;
        @SerializedName("codeDate")
        @Expose
        private String codeDate;
        @SerializedName("idOtpCode")
        @Expose
        private String idOtpCode;
        /**
         * Holds whatever code text the server sends back; nothing here checks its length or
         * format.
         */
        @SerializedName("otpCode")
        @Expose
        private String otpCode;
        @SerializedName("pushResponse")
        @Expose
        private String pushResponse;
        @SerializedName("responseMessage")
        @Expose
        private String responseMessage;

        public String getBlockingTime() {
            return blockingTime;
        }

        public String getCodeDate() {
            return codeDate;
        }

        public String getIdOtpCode() {
            return idOtpCode;
        }

        public String getOtpCode() {
            return otpCode;
        }

        public String getPushResponse() {
            return pushResponse;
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

        public void setIdOtpCode(String idOtpCode) {
            this.idOtpCode = idOtpCode;
        }

        public void setOtpCode(String otpCode) {
            this.otpCode = otpCode;
        }

        public void setPushResponse(String pushResponse) {
            this.pushResponse = pushResponse;
        }

        public void setResponseMessage(String responseMessage) {
            this.responseMessage = responseMessage;
        }
    }

    /**
     * statusCode is a primitive int, so a missing "StatusCode" reads as 0 rather than null, and 0
     * cannot be told apart from an explicit zero.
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
        /**
         * Null when the status carries no "AdditionalStatus" object, so check it before calling
         * its getters.
         */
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
     * Extra status detail. serverStatusCode is a primitive int that defaults to 0 when absent,
     * while category and statusDesc default to null.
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
