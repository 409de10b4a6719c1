/*
 * Request sent to the download service: Gson writes the three strings under
 * "identificationNumber", "identificationType" and "order". Any field left unset stays null, and
 * Gson omits null fields unless it is configured to serialize nulls.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.DownloadResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DownloadLaboratoryRequest
{
    @Expose
    @SerializedName("identificationNumber")
    private String identificationNumber;

    @Expose
    @SerializedName("identificationType")
    private String identificationType;

    @Expose
    @SerializedName("order")
    private String order;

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
