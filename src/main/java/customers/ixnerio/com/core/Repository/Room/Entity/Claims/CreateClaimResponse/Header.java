/*
 * Response header fields read from hyphenated "x-" keys.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.CreateClaimResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {
    /**
     * Typed Object, so Gson stores whatever JSON arrives: text becomes a String, a number a
     * Double, an object a map.
     */
    @Expose
    @SerializedName("x-RqUID")
    public Object xRqUID;
    @Expose
    @SerializedName("x-Code")
    public String xCode;
    @Expose
    @SerializedName("x-Message")
    public String xMessage;
    @Expose
    @SerializedName("x-Location")
    public Object xLocation;
}
