/*
 * Login response header that Gson maps from lowercase camel-case keys. It holds request
 * identifiers, timing and service-state strings next to a nested error. Details of a failure are
 * reached through getError().getStatus(), which gives the StatusResponseLogIn, but each step of
 * that chain can return null when its key is missing. Every other accessor reads or writes one
 * field unchanged.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication.LogInResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MsgRsHdrResponseLogIn {
    @SerializedName("applicationCodeDescription")
    @Expose
    private String applicationCodeDescription;

    @SerializedName("applicationCodeID")
    @Expose
    private String applicationCodeID;

    @SerializedName("applicationCodeName")
    @Expose
    private String applicationCodeName;

    /**
     * This is null when the header has no "error" key, so check it before calling getStatus() on
     * it.
     */
    @SerializedName("error")
    @Expose
    private ErrorResponseLogIn error;

    /**
     * The begin and end dates are strings in the service's format; nothing here parses them or
     * checks that the end comes after the begin.
     */
    @SerializedName("endRequestDate")
    @Expose
    private String endRequestDate;

    /**
     * Stored as text only; nothing here parses it or checks its format.
     */
    @SerializedName("requestUUID")
    @Expose
    private String requestUUID;

    @SerializedName("hostID")
    @Expose
    private String hostID;

    @SerializedName("beginRequestDate")
    @Expose
    private String beginRequestDate;

    /**
     * Kept as a free string; nothing here limits its values.
     */
    @SerializedName("serviceState")
    @Expose
    private String serviceState;

    public String getApplicationCodeDescription() {
        return applicationCodeDescription;
    }

    public String getApplicationCodeID() {
        return applicationCodeID;
    }

    public String getApplicationCodeName() {
        return applicationCodeName;
    }

    public String getBeginRequestDate() {
        return beginRequestDate;
    }

    public String getEndRequestDate() {
        return endRequestDate;
    }

    public ErrorResponseLogIn getError() {
        return error;
    }

    public String getHostID() {
        return hostID;
    }

    public String getRequestUUID() {
        return requestUUID;
    }

    public String getServiceState() {
        return serviceState;
    }

    public void setApplicationCodeDescription(String applicationCodeDescription) {
        this.applicationCodeDescription = applicationCodeDescription;
    }

    public void setApplicationCodeID(String applicationCodeID) {
        this.applicationCodeID = applicationCodeID;
    }

    public void setApplicationCodeName(String applicationCodeName) {
        this.applicationCodeName = applicationCodeName;
    }

    public void setBeginRequestDate(String beginRequestDate) {
        this.beginRequestDate = beginRequestDate;
    }

    public void setEndRequestDate(String endRequestDate) {
        this.endRequestDate = endRequestDate;
    }

    public void setError(ErrorResponseLogIn error) {
        this.error = error;
    }

    public void setHostID(String hostID) {
        this.hostID = hostID;
    }

    public void setRequestUUID(String requestUUID) {
        this.requestUUID = requestUUID;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }
}
