/*
 * Gson model for an object with Category, ServerStatusCode and StatusDesc keys, each read into a
 * String, with getters and setters and no other logic.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdditionalStatus {

    /**
     * Keys are matched case-sensitively, so a payload key written as "category" would leave this
     * field null.
     */
    @Expose
    @SerializedName("Category")
    private String category;

    @Expose
    @SerializedName("ServerStatusCode")
    private String serverStatusCode;

    @Expose
    @SerializedName("StatusDesc")
    private String statusDesc;

    /**
     * Gson creates the instance through this no-argument constructor and then fills the fields
     * reflectively.
     */
    public AdditionalStatus() {
    }

    public String getCategory() {
        return category;
    }

    public String getServerStatusCode() {
        return serverStatusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setServerStatusCode(String serverStatusCode) {
        this.serverStatusCode = serverStatusCode;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
