/*
 * Wraps the notifications array. The list stays null when the JSON has no notifications key.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetStepStatusResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Body {

    @SerializedName("notifications")
    @Expose
    public List<Notification> notifications = null;

}
