/*
 * Receives the cancel reply header; x-Message and x-Code arrive as text, while x-RqUID and
 * x-Location are typed Object and take any JSON shape.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileCancelResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {

    @SerializedName("x-Message")
    @Expose
    public String xMessage;
    @SerializedName("x-Code")
    @Expose
    public String xCode;
    @SerializedName("x-RqUID")
    @Expose
    public Object xRqUID;
    @SerializedName("x-Location")
    @Expose
    public Object xLocation;

}
