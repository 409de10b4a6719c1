/*
 * Status details of a login error: a code, a severity, a description and an untyped additional
 * status, each filled by Gson from a capitalized key.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication.LogInResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponseLogIn {
    /**
     * Declared as Object, so Gson picks a default type for each JSON value, such as a map for an
     * object, a list for an array or a Double for a number.
     */
    @SerializedName("AdditionalStatus")
    @Expose
    private Object additionalStatus;

    @SerializedName("Severity")
    @Expose
    private String severity;

    /**
     * This is an Integer, so it is null when "StatusCode" is missing. Compare it with equals or
     * check it for null instead of unboxing it.
     */
    @SerializedName("StatusCode")
    @Expose
    private Integer statusCode;

    @SerializedName("StatusDesc")
    @Expose
    private String statusDesc;

    public Object getAdditionalStatus() {
        return additionalStatus;
    }

    public String getSeverity() {
        return severity;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setAdditionalStatus(Object additionalStatus) {
        this.additionalStatus = additionalStatus;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
