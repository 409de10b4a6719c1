/*
 * Body of an assistance update request, serialized by Gson; statusDate is an Object, so Gson
 * writes it according to the runtime type of whatever value is assigned.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.UpdateAssistanceRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {

    @SerializedName("EventId")
    @Expose
    public String eventId;
    @SerializedName("RecordCode")
    @Expose
    public String recordCode;
    @SerializedName("StatusDate")
    @Expose
    public Object statusDate;
    @SerializedName("StatusId")
    @Expose
    public String statusId;
    @SerializedName("StepId")
    @Expose
    public String stepId;

}
