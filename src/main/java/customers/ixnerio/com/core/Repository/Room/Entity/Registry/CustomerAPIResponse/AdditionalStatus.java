/*
 * Holds the AdditionalStatus object inside this package's Status, with the same three JSON keys
 * and field types as the registration response's class of that name.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerAPIResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdditionalStatus {

    /**
     * Although it parses the same JSON, it is a distinct type and cannot be assigned where the
     * other package's AdditionalStatus is expected.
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
