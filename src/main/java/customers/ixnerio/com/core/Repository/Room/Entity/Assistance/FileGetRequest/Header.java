/*
 * Mirrors the cancel request header field for field with the same hyphenated keys, but as a
 * separate class, so a change to one does not reach the other.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileGetRequest;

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
