/*
 * Carries the request header values. The hyphenated JSON keys are not legal Java identifiers, so
 * each field takes its key from its annotation instead.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetStepStatusRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {

    @SerializedName("x-Channel")
    @Expose
    public String xChannel;
    @SerializedName("x-Date")
    @Expose
    public String xDate;
    @SerializedName("x-Name")
    @Expose
    public String xName;
    @SerializedName("x-RqUID")
    @Expose
    public String xRqUID;

}
