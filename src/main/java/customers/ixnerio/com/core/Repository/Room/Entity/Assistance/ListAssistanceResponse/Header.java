/*
 * Reads the assistance-list response header. Fields typed Object keep whichever JSON type arrives:
 * text as String, numbers as Double, objects as maps.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {

    @SerializedName("x-Code")
    @Expose
    public String xCode;
    @SerializedName("x-RqUID")
    @Expose
    public Object xRqUID;
    @SerializedName("x-Message")
    @Expose
    public String xMessage;
    @SerializedName("x-Location")
    @Expose
    public Object xLocation;

}
