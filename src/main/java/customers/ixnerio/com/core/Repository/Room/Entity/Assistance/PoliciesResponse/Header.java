/*
 * Reads the policies response header. The Object-typed fields hold whatever JSON type is sent,
 * such as a String, a Double or a map.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse;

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
