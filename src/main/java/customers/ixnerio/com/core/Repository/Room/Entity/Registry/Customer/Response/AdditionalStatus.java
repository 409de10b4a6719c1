/*
 * Carries the AdditionalStatus object nested in a registration Status: three string values that
 * Gson fills by JSON key, with plain getters and setters.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdditionalStatus {

    /**
     * Gson assigns these fields by reflection, not through the setters, and a key missing from the
     * JSON leaves its field null.
     */
    @SerializedName("StatusDesc")
    @Expose
    private String statusDesc;
    @SerializedName("ServerStatusCode")
    @Expose
    private String serverStatusCode;
    @SerializedName("Category")
    @Expose
    private String category;

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getServerStatusCode() {
        return serverStatusCode;
    }

    public void setServerStatusCode(String serverStatusCode) {
        this.serverStatusCode = serverStatusCode;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

}
