/*
 * Holds one entry of the notifications array, describing a process step through paired text and
 * number fields such as step and stepId, or status and statusId.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetStepStatusResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification {

    @SerializedName("notificationId")
    @Expose
    public String notificationId;
    @SerializedName("process")
    @Expose
    public String process;
    /**
     * These are boxed Integer fields, so an absent or null eventId, stepId or statusId stays null
     * instead of becoming 0.
     */
    @SerializedName("eventId")
    @Expose
    public Integer eventId;
    @SerializedName("step")
    @Expose
    public String step;
    @SerializedName("stepId")
    @Expose
    public Integer stepId;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("statusId")
    @Expose
    public Integer statusId;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * The date is kept as raw text with no parsing, so callers must parse it themselves.
     */
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("eventName")
    @Expose
    public String eventName;
    @SerializedName("closingStatus")
    @Expose
    public String closingStatus;
    @SerializedName("actualStatus")
    @Expose
    public String actualStatus;

}
