/*
 * Gson target for the Status object of a customer API reply, holding severity, code and
 * description as strings plus a nested AdditionalStatus.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerAPIResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status {

    /**
     * Unlike the registration Status, Severity is a String: a JSON number such as 2 arrives as
     * "2", and an object or array under this key makes Gson throw JsonSyntaxException.
     */
    @SerializedName("Severity")
    @Expose
    private String severity;
    @SerializedName("StatusCode")
    @Expose
    private String statusCode;
    @SerializedName("StatusDesc")
    @Expose
    private String statusDesc;
    /**
     * Null when the reply has no AdditionalStatus key.
     */
    @SerializedName("AdditionalStatus")
    @Expose
    private AdditionalStatus additionalStatus;

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public AdditionalStatus getAdditionalStatus() {
        return additionalStatus;
    }

    public void setAdditionalStatus(AdditionalStatus additionalStatus) {
        this.additionalStatus = additionalStatus;
    }

}
