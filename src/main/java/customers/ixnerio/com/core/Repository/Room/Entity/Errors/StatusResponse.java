/*
 * Holds a status code, severity and description plus an optional AdditionalStatus, mapped by Gson
 * from capitalised keys; an instance is the value of ErrorResponse's "Status" key.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Errors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    /**
     * The field shares its simple name with the AdditionalStatus type, so the getter and setter
     * spell the type with its full package name to refer to the class unambiguously.
     */
    @Expose
    @SerializedName("AdditionalStatus")
    private AdditionalStatus AdditionalStatus;

    @Expose
    @SerializedName("Severity")
    private String Severity;

    /**
     * Boxed, so an absent "StatusCode" stays null rather than 0.
     */
    @Expose
    @SerializedName("StatusCode")
    private Integer StatusCode;

    /**
     * Separate from the StatusDesc inside AdditionalStatus; both can be present and hold different
     * text.
     */
    @Expose
    @SerializedName("StatusDesc")
    private String StatusDesc;

    public customers.ixnerio.com.core.Repository.Room.Entity.Errors.AdditionalStatus getAdditionalStatus() {
        return AdditionalStatus;
    }

    public String getSeverity() {
        return Severity;
    }

    public Integer getStatusCode() {
        return StatusCode;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setAdditionalStatus(customers.ixnerio.com.core.Repository.Room.Entity.Errors.AdditionalStatus additionalStatus) {
        AdditionalStatus = additionalStatus;
    }

    public void setSeverity(String severity) {
        Severity = severity;
    }

    public void setStatusCode(Integer statusCode) {
        StatusCode = statusCode;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }
}
