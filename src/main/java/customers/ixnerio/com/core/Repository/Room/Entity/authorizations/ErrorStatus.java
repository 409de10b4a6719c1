package customers.ixnerio.com.core.Repository.Room.Entity.authorizations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer.Response.AdditionalStatus;

/**
 * StatusCode is read as an int: a missing key leaves 0. Severity and StatusDesc are text, such as
 * "Error" and the message.
 */
public class ErrorStatus {
    @Expose
    @SerializedName("Severity")
    public String severity;
    @Expose
    @SerializedName("StatusCode")
    public int statusCode;
    @Expose
    @SerializedName("StatusDesc")
    public String statusDesc;
    @Expose
    @SerializedName("AdditionalStatus")
    public AdditionalStatus additionalStatus;
}
