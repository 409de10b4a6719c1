package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Read-only Gson mapping of a notification-send reply with no setters. Its header reduces "error"
 * to a plain String, and its body is a list of per-item results, each with a string status code
 * and message.
 */
public class NotificationEmeilResponse {

    @SerializedName("MsgRsHdr")
    private MsgRsHdr msgRsHdr;

    @SerializedName("body")
    private Body body;

    public MsgRsHdr getMsgRsHdr() {
        return msgRsHdr;
    }

    public Body getBody() {
        return body;
    }

    // Clase interna para MsgRsHdr
    public static class MsgRsHdr {
        @SerializedName("error")
        private String error;

        public String getError() {
            return error;
        }
    }

    // Clase interna para body
    public static class Body {
        @SerializedName("results")
        private List<Result> results;

        public List<Result> getResults() {
            return results;
        }
    }

    // Clase interna para Result
    public static class Result {
        /**
         * Kept as a String, so a numeric code like 200 must be compared as "200" or parsed.
         */
        @SerializedName("StatusCode")
        private String statusCode;

        @SerializedName("StatusMessage")
        private String statusMessage;

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusMessage() {
            return statusMessage;
        }
    }
}
