/*
 * Request header carrying one signature string under the JSON key Firma.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Files;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeaderFilesRequest {
    @Expose
    @SerializedName("Firma")
    public String firma;
}
