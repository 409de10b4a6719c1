/*
 * Carries four text values that Gson maps to hyphenated JSON keys such as x-Date, so the
 * annotations must stay for the keys to come out right.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileCancelRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {

    @SerializedName("x-RqUID")
    @Expose
    public String xRqUID;
    @SerializedName("x-Name")
    @Expose
    public String xName;
    @SerializedName("x-Date")
    @Expose
    public String xDate;
    @SerializedName("x-Channel")
    @Expose
    public String xChannel;

}
