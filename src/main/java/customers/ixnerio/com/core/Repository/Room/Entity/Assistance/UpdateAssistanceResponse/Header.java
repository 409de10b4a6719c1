/*
 * Assistance update response header; xLocation and xRqUID are typed Object, so Gson fills them
 * with whatever JSON type arrives, such as a string, number, map or null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.UpdateAssistanceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {

    @SerializedName("x-Code")
    @Expose
    public String xCode;
    @SerializedName("x-Location")
    @Expose
    public Object xLocation;
    @SerializedName("x-Message")
    @Expose
    public String xMessage;
    @SerializedName("x-RqUID")
    @Expose
    public Object xRqUID;

}
