/*
 * Header section of UpdateNotificationsResponse, parsed by Gson from the keys "x-Location",
 * "x-Message", "x-Code" and "x-RqUID".
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeaderUpdateNotificationsResponse {

    /**
     * Typed Object, so Gson accepts any JSON value here: a string stays a String, a number becomes
     * a Double, an object becomes a map and an array becomes a list. Callers must check the type
     * before casting.
     */
    @SerializedName("x-Location")
    @Expose
    private Object xLocation;

    @SerializedName("x-Message")
    @Expose
    private String xMessage;

    @SerializedName("x-Code")
    @Expose
    private String xCode;

    /**
     * Same Object typing as xLocation, so the request id may come back in any JSON shape.
     */
    @SerializedName("x-RqUID")
    @Expose
    private Object xRqUID;

    public String getxCode() {
        return xCode;
    }

    public Object getxLocation() {
        return xLocation;
    }

    public String getxMessage() {
        return xMessage;
    }

    public Object getxRqUID() {
        return xRqUID;
    }

    public void setxCode(String xCode) {
        this.xCode = xCode;
    }

    public void setxLocation(Object xLocation) {
        this.xLocation = xLocation;
    }

    public void setxMessage(String xMessage) {
        this.xMessage = xMessage;
    }

    public void setxRqUID(Object xRqUID) {
        this.xRqUID = xRqUID;
    }
}
