/*
 * Receives one assistance record from a lookup reply: service, origin and destination places,
 * contact, policy and vehicle details. Dates, times and coordinates are kept as text exactly as
 * the JSON gives them, so any parsing or arithmetic is left to callers. Only assistanceId,
 * serviceTypeId and carYear are numbers, and isProgrammed is a boolean; all four are boxed, so a
 * missing key leaves null rather than zero or false.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetAssistanceByIdResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Assistance {

    @SerializedName("assistanceId")
    @Expose
    public Integer assistanceId;
    @SerializedName("serviceTypeId")
    @Expose
    public Integer serviceTypeId;
    @SerializedName("assistanceStatus")
    @Expose
    public String assistanceStatus;
    @SerializedName("serviceDate")
    @Expose
    public String serviceDate;
    @SerializedName("serviceTime")
    @Expose
    public String serviceTime;
    @SerializedName("isProgrammed")
    @Expose
    public Boolean isProgrammed;
    @SerializedName("requestDate")
    @Expose
    public String requestDate;
    @SerializedName("recordCode")
    @Expose
    public String recordCode;
    @SerializedName("modificationDate")
    @Expose
    public String modificationDate;
    @SerializedName("originAddress")
    @Expose
    public String originAddress;
    @SerializedName("originComplement")
    @Expose
    public String originComplement;
    @SerializedName("originCity")
    @Expose
    public String originCity;
    /**
     * Latitude and longitude are held as strings, so any numeric use needs parsing, and
     * Double.parseDouble throws on null or on text that is not a number.
     */
    @SerializedName("originLatitude")
    @Expose
    public String originLatitude;
    @SerializedName("originLongitude")
    @Expose
    public String originLongitude;
    @SerializedName("destinationAddress")
    @Expose
    public String destinationAddress;
    @SerializedName("destinationComplement")
    @Expose
    public String destinationComplement;
    @SerializedName("destinationCity")
    @Expose
    public String destinationCity;
    @SerializedName("destinationLatitude")
    @Expose
    public String destinationLatitude;
    @SerializedName("destinationLongitude")
    @Expose
    public String destinationLongitude;
    @SerializedName("contactName")
    @Expose
    public String contactName;
    @SerializedName("contactLastname")
    @Expose
    public String contactLastname;
    @SerializedName("documentType")
    @Expose
    public String documentType;
    @SerializedName("document")
    @Expose
    public String document;
    @SerializedName("contactEmail")
    @Expose
    public String contactEmail;
    @SerializedName("deviceCellPhone")
    @Expose
    public String deviceCellPhone;
    @SerializedName("contactPhone")
    @Expose
    public String contactPhone;
    @SerializedName("policyNumber")
    @Expose
    public String policyNumber;
    @SerializedName("policyStartDate")
    @Expose
    public String policyStartDate;
    @SerializedName("policyEndDate")
    @Expose
    public String policyEndDate;
    @SerializedName("carBrand")
    @Expose
    public String carBrand;
    @SerializedName("carModel")
    @Expose
    public String carModel;
    /**
     * Because carYear is boxed, a reply without the key leaves it null, and auto-unboxing it to
     * int would then throw NullPointerException.
     */
    @SerializedName("carYear")
    @Expose
    public Integer carYear;
    @SerializedName("vehicleType")
    @Expose
    public String vehicleType;
    @SerializedName("carColor")
    @Expose
    public String carColor;
    @SerializedName("carPlate")
    @Expose
    public String carPlate;
    @SerializedName("carChassis")
    @Expose
    public String carChassis;
    @SerializedName("comments")
    @Expose
    public String comments;
    /**
     * The null initializer means no list exists until the JSON supplies one, so an absent key
     * leaves this null rather than empty; with element type Object each entry Gson reads may be a
     * map, list, string, number or boolean.
     */
    @SerializedName("questionsArray")
    @Expose
    public List<Object> questionsArray = null;
    @SerializedName("arrivalDate")
    @Expose
    public String arrivalDate;

}
