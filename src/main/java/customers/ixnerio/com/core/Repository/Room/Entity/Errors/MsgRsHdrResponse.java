/*
 * Models a response header that Gson fills from lower camel case keys, unlike the capitalised keys
 * of the other error classes. Besides application codes, request times, host and request
 * identifiers and a service state, it holds an ErrorResponse, which holds a StatusResponse, which
 * holds an AdditionalStatus. A status code is reached by walking getError(), then getStatus(),
 * then its getters. Any level may be null when its key is absent from the JSON, so each step of
 * that walk needs a null check.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Errors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MsgRsHdrResponse {

    @Expose
    @SerializedName("applicationCodeDescription")
    private String applicationCodeDescription;

    @Expose
    @SerializedName("applicationCodeID")
    private String applicationCodeID;

    @Expose
    @SerializedName("applicationCodeName")
    private String applicationCodeName;

    /**
     * Both request dates are kept as the raw strings from the JSON; no format is enforced or
     * parsed here, so comparing or ordering them is left to the caller.
     */
    @Expose
    @SerializedName("beginRequestDate")
    private String beginRequestDate;

    @Expose
    @SerializedName("endRequestDate")
    private String endRequestDate;

    /**
     * Null when the JSON has no "error" key; nothing in this class sets or derives it from
     * serviceState or any other field.
     */
    @Expose
    @SerializedName("error")
    private ErrorResponse error;

    @Expose
    @SerializedName("hostID")
    private String hostID;

    /**
     * Stored as plain text; no check is made that it has the shape of a UUID.
     */
    @Expose
    @SerializedName("requestUUID")
    private String requestUUID;

    @Expose
    @SerializedName("serviceState")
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

    public ErrorResponse getError() {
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

    public void setError(ErrorResponse error) {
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
