/*
 * Request payload for downloading an authorization result, naming the person by identification
 * number and type, plus the order. The fields are private and are filled through the setters
 * before serialization.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.DownloadResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DownloadAuthorizationRequest {

    /**
     * The JSON keys match the field names exactly, so renaming a field leaves the wire format
     * unchanged as long as these annotations stay.
     */
    @SerializedName("identificationNumber")
    @Expose
    private String identificationNumber ;

    @SerializedName("identificationType")
    @Expose
    private String identificationType ;

    /**
     * Kept as a string, so any order number is sent as JSON text rather than a JSON number.
     */
    @SerializedName("order")
    @Expose
    private String order ;

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public String getIdentificationType() {
        return identificationType;
    }

    public String getOrder() {
        return order;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public void setIdentificationType(String identificationType) {
        this.identificationType = identificationType;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
