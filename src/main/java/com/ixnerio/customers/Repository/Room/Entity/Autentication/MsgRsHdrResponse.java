/*
 * Maps a response header object to and from JSON with Gson. Each private field takes the JSON key
 * named in its SerializedName, and the getters and setters only read and write those fields. The
 * nested error object is read into an ErrorResponseLogIn, and the dates stay as raw strings with
 * no parsing or checks.
 */
package com.ixnerio.customers.Repository.Room.Entity.Autentication;

import com.ixnerio.customers.Repository.Room.Entity.Autentication.LogInResponse.ErrorResponseLogIn;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MsgRsHdrResponse {

    /**
     * Every SerializedName here equals its field name, so renaming a field keeps the JSON mapping
     * only as long as the annotation stays.
     */
    @SerializedName("beginRequestDate")
    @Expose
    private String beginRequestDate;
    @SerializedName("endRequestDate")
    @Expose
    private String endRequestDate;
    /**
     * Expose takes effect only when Gson is built to exclude fields without it; a default Gson
     * reads and writes all of these fields either way.
     */
    @SerializedName("hostID")
    @Expose
    private String hostID;
    @SerializedName("requestUUID")
    @Expose
    private String requestUUID;
    /**
     * serviceState is kept as free text, and no set of allowed values is enforced here.
     */
    @SerializedName("serviceState")
    @Expose
    private String serviceState;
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
     * A missing or null error key leaves this field null, so code calling getError must handle
     * null.
     */
    @SerializedName("error")
    @Expose
    private ErrorResponseLogIn error;

    public String getBeginRequestDate() {
        return beginRequestDate;
    }

    public void setBeginRequestDate(String beginRequestDate) {
        this.beginRequestDate = beginRequestDate;
    }

    public String getEndRequestDate() {
        return endRequestDate;
    }

    public void setEndRequestDate(String endRequestDate) {
        this.endRequestDate = endRequestDate;
    }

    public String getHostID() {
        return hostID;
    }

    public void setHostID(String hostID) {
        this.hostID = hostID;
    }

    public String getRequestUUID() {
        return requestUUID;
    }

    public void setRequestUUID(String requestUUID) {
        this.requestUUID = requestUUID;
    }

    public String getServiceState() {
        return serviceState;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public String getApplicationCodeDescription() {
        return applicationCodeDescription;
    }

    public void setApplicationCodeDescription(String applicationCodeDescription) {
        this.applicationCodeDescription = applicationCodeDescription;
    }

    public String getApplicationCodeID() {
        return applicationCodeID;
    }

    public void setApplicationCodeID(String applicationCodeID) {
        this.applicationCodeID = applicationCodeID;
    }

    public String getApplicationCodeName() {
        return applicationCodeName;
    }

    public void setApplicationCodeName(String applicationCodeName) {
        this.applicationCodeName = applicationCodeName;
    }

    public ErrorResponseLogIn getError() {
        return error;
    }

    public void setError(ErrorResponseLogIn error) {
        this.error = error;
    }

}
