/*
 * Receives the lookup reply header; x-Message and x-Code are read as text, while x-Location and
 * x-RqUID are typed Object and take any JSON shape.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetAssistanceByIdResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {

    @SerializedName("x-Location")
    @Expose
    public Object xLocation;
    @SerializedName("x-Message")
    @Expose
    public String xMessage;
    @SerializedName("x-Code")
    @Expose
    public String xCode;
    @SerializedName("x-RqUID")
    @Expose
    public Object xRqUID;

}
