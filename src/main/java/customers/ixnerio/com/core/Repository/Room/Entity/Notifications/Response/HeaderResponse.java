/*
 * Maps a reply header block with keys "x-Code", "x-Location", "x-Message" and "x-RqUID" onto
 * fields whose Java names drop the hyphen.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Notifications.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeaderResponse {
    @Expose
    @SerializedName("x-Code")
    private String xCode;
    /**
     * Typed Object, as is xRqUID, so Gson's default adapter stores whatever JSON arrives: a
     * String, a Double for any number, a List, a Map or null. Callers must check the runtime type
     * before casting.
     */
    @Expose
    @SerializedName("x-Location")
    private Object xLocation;
    @Expose
    @SerializedName("x-Message")
    private String xMessage;
    @Expose
    @SerializedName("x-RqUID")
    private Object xRqUID;

    public String getXCode() {
        return xCode;
    }

    public Object getXLocation() {
        return xLocation;
    }

    public String getXMessage() {
        return xMessage;
    }

    public Object getXRqUID() {
        return xRqUID;
    }

    public void setXCode(String xCode) {
        this.xCode = xCode;
    }

    public void setXLocation(Object xLocation) {
        this.xLocation = xLocation;
    }

    public void setXMessage(String xMessage) {
        this.xMessage = xMessage;
    }

    public void setXRqUID(Object xRqUID) {
        this.xRqUID = xRqUID;
    }
}
