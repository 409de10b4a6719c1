/*
 * Parameters for a stored document: a type string, an audit string and a ParamsProperties object
 * holding its title and start date.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Files;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CanonicoAthentoParams {
    @Expose
    @SerializedName("audit")
    public String audit;
    @Expose
    @SerializedName("properties")
    public ParamsProperties properties;
    @Expose
    @SerializedName("type")
    public String type;
}
