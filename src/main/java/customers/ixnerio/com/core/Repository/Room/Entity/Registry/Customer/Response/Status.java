/*
 * Gson target for the Status object of a registration reply: a code and description as strings, a
 * nested AdditionalStatus, and a Severity kept as Object.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status {

    /**
     * Typed as Object, so Gson picks the runtime type from the JSON: a string stays a String, 3
     * becomes the Double 3.0, and an object becomes a map, so readers must check the type before
     * casting.
     */
    @SerializedName("Severity")
    @Expose
    private Object severity;
    @SerializedName("StatusCode")
    @Expose
    private String statusCode;
    @SerializedName("StatusDesc")
    @Expose
    private String statusDesc;
    @SerializedName("AdditionalStatus")
    @Expose
    private AdditionalStatus additionalStatus;

    public Object getSeverity() {
        return severity;
    }

    public void setSeverity(Object severity) {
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
