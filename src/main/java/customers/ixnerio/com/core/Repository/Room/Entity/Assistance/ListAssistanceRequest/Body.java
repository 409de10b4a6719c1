/*
 * Holds the body of the assistance-list request. Its JSON keys start with capitals, unlike the
 * step-status body, and Gson matches key names case-sensitively.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {

    @SerializedName("Document")
    @Expose
    public String document;
    @SerializedName("DocumentType")
    @Expose
    public String documentType;
    @SerializedName("VehiclePlate")
    @Expose
    public String vehiclePlate;
    @SerializedName("DeviceCellPhone")
    @Expose
    public String deviceCellPhone;

}
