/*
 * Holds one entry of the assistances array, mixing identifiers, vehicle plate, status text,
 * request date and the requester's document and phone.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Assistance {

    /**
     * The numeric ids are boxed Integer, so a missing id reads as null, not 0.
     */
    @SerializedName("serviceTypeId")
    @Expose
    public Integer serviceTypeId;
    @SerializedName("recordCode")
    @Expose
    public String recordCode;
    @SerializedName("assistanceId")
    @Expose
    public Integer assistanceId;
    @SerializedName("carPlate")
    @Expose
    public String carPlate;
    @SerializedName("assistanceStatus")
    @Expose
    public String assistanceStatus;
    @SerializedName("requestDate")
    @Expose
    public String requestDate;
    /**
     * This is the Boolean wrapper type, so a missing value reads as null rather than false, and
     * unboxing it without a null check throws.
     */
    @SerializedName("hasCompletedSurvey")
    @Expose
    public Boolean hasCompletedSurvey;
    @SerializedName("documentType")
    @Expose
    public String documentType;
    @SerializedName("deviceCellPhone")
    @Expose
    public String deviceCellPhone;
    @SerializedName("document")
    @Expose
    public String document;

}
