/*
 * Response header fields bound to hyphenated keys. x-Location and x-RqUID are typed Object, so
 * Gson fills them with whatever JSON value arrives, such as a string, a number or null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {
    @SerializedName("x-Code")
    @Expose
    public String xCode;
    @SerializedName("x-Message")
    @Expose
    public String xMessage;
    @SerializedName("x-Location")
    @Expose
    public Object xLocation;
    @SerializedName("x-RqUID")
    @Expose
    public Object xRqUID;

}
