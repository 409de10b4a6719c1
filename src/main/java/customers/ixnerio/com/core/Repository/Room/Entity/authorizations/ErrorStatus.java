package customers.ixnerio.com.core.Repository.Room.Entity.authorizations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer.Response.AdditionalStatus;

/**
 * Severity, StatusCode and StatusDesc are read as ints. A missing key leaves 0, and non-numeric
 * text makes the Gson parse fail.
 */
public class ErrorStatus {
    @Expose
    @SerializedName("Severity")
    public int severity;
    @Expose
    @SerializedName("StatusCode")
    public int statusCode;
    @Expose
    @SerializedName("StatusDesc")
    public int statusDesc;
    @Expose
    @SerializedName("AdditionalStatus")
    public AdditionalStatus additionalStatus;
}
