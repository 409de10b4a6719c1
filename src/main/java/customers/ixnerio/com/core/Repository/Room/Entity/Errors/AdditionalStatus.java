/*
 * Carries the extra status detail that StatusResponse nests under its "AdditionalStatus" key: a
 * category, a server status code and a description, each bound to the JSON key named in its
 * annotation.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Errors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdditionalStatus {

    @Expose
    @SerializedName("Category")
    private String category;

    /**
     * Boxed Integer, so a missing key stays null; unboxing it into an int without a null check
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("ServerStatusCode")
    private Integer serverStatusCode;

    @Expose
    @SerializedName("StatusDesc")
    private String statusDesc;

    public String getCategory() {
        return category;
    }

    public Integer getServerStatusCode() {
        return serverStatusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setServerStatusCode(Integer serverStatusCode) {
        this.serverStatusCode = serverStatusCode;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
