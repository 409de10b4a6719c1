/*
 * Rule engine response header read by Gson; every field, including both request dates, stays a
 * plain string, so dates are stored in whatever format the service sends.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.RuleEngineResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseHeader {

    @SerializedName("beginRequestDate")
    @Expose
    public String beginRequestDate;
    @SerializedName("endRequestDate")
    @Expose
    public String endRequestDate;
    @SerializedName("hostID")
    @Expose
    public String hostID;
    @SerializedName("requestUUID")
    @Expose
    public String requestUUID;
    @SerializedName("serviceState")
    @Expose
    public String serviceState;
    @SerializedName("error")
    @Expose
    public String error;

}
