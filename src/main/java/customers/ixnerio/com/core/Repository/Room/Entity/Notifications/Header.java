/*
 * Four string values written under the JSON keys "x-Name", "x-Date", "x-Channel" and "x-RqUID";
 * UpdateNotificationsRequest sends it as its "header".
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {

    @SerializedName("x-Name")
    @Expose
    private String xName;

    /**
     * Stored as plain text with no format check, so whatever string the caller sets is sent as is.
     */
    @SerializedName("x-Date")
    @Expose
    private String xDate;

    @SerializedName("x-Channel")
    @Expose
    private String xChannel;

    @SerializedName("x-RqUID")
    @Expose
    private String xRqUID;

    public String getXChannel() {
        return xChannel;
    }

    public String getXDate() {
        return xDate;
    }

    public String getXName() {
        return xName;
    }

    public String getXRqUID() {
        return xRqUID;
    }

    public void setXChannel(String xChannel) {
        this.xChannel = xChannel;
    }

    public void setXDate(String xDate) {
        this.xDate = xDate;
    }

    public void setXName(String xName) {
        this.xName = xName;
    }

    public void setXRqUID(String xRqUID) {
        this.xRqUID = xRqUID;
    }
}
