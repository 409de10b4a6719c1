/*
 * Gson model for a status block that holds a nested AdditionalStatus plus Severity, StatusCode and
 * StatusDesc. StatusDesc appears at both levels, and the two copies are read independently.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status {

    @Expose
    @SerializedName("AdditionalStatus")
    private AdditionalStatus additionalStatus;

    /**
     * Severity is Object, so a numeric severity arrives as a Double such as 2.0 and a text one as
     * a String.
     */
    @Expose
    @SerializedName("Severity")
    private Object severity;

    @Expose
    @SerializedName("StatusCode")
    private String statusCode;

    @Expose
    @SerializedName("StatusDesc")
    private String statusDesc;

    /**
     * Gson uses this constructor; a missing AdditionalStatus key leaves that field null, so
     * callers must null-check it before reading its fields.
     */
    public Status() { }

    public AdditionalStatus getAdditionalStatus() {
        return this.additionalStatus;
    }

    public Object getSeverity() {
        return this.severity;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public String getStatusDesc() {
        return this.statusDesc;
    }

    public void setAdditionalStatus(AdditionalStatus additionalStatus) {
        this.additionalStatus = additionalStatus;
    }

    public void setSeverity(Object severity) {
        this.severity = severity;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
