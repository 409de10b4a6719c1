/*
 * Header of an assistance update request; @SerializedName maps Java fields to hyphenated keys such
 * as "x-Channel", which cannot be Java identifiers.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.UpdateAssistanceRequest;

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
