/*
 * Header fields for a create-assistance request. Gson maps each one to a hyphenated key such as
 * "x-RqUID", which a Java field name cannot hold.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {

    @SerializedName("x-Channel")
    @Expose
    public String xChannel;
    @SerializedName("x-RqUID")
    @Expose
    public String xRqUID;
    @SerializedName("x-Date")
    @Expose
    public String xDate;
    @SerializedName("x-Name")
    @Expose
    public String xName;
}
