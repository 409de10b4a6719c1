/*
 * All four header values are typed Object, so Gson fills each with whatever JSON shape arrives,
 * and a caller must check the type before reading it.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileGetResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {

    @SerializedName("x-Location")
    @Expose
    public Object xLocation;
    @SerializedName("x-Message")
    @Expose
    public Object xMessage;
    @SerializedName("x-Code")
    @Expose
    public Object xCode;
    @SerializedName("x-RqUID")
    @Expose
    public Object xRqUID;

}
