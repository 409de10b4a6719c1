/*
 * Carries the JSON fields "digitalAssetId", "notificationId", "companyId" and "isRead";
 * UpdateNotificationsRequest pairs it with a Header as its "body".
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyUpdate {

    @SerializedName("digitalAssetId")
    @Expose
    private Integer digitalAssetId;

    /**
     * A primitive int, so it is always written: an unset id goes out as 0, unlike the Integer ids,
     * which stay null.
     */
    @SerializedName("notificationId")
    @Expose
    private int notificationId;


    @SerializedName("companyId")
    @Expose
    private Integer companyId;

    /**
     * The key comes from the annotation because Gson reads fields, so the accessor names isRead
     * and setRead do not affect the JSON; if never set, it is sent as false.
     */
    @SerializedName("isRead")
    @Expose
    private boolean isRead;

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public Integer getDigitalAssetId() {
        return digitalAssetId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setDigitalAssetId(Integer digitalAssetId) {
        this.digitalAssetId = digitalAssetId;
    }
}
