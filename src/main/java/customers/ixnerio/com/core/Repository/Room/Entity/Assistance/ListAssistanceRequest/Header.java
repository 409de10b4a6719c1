/*
 * Carries the assistance-list request header. Its hyphenated keys are set through annotations
 * because they cannot be used as Java field names.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest;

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
