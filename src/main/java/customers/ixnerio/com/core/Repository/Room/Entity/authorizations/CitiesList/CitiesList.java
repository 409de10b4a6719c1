/*
 * One city entry from a list reply, with its grouping, key and name value.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CitiesList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CitiesList {
    @Expose
    @SerializedName("grouping")
    public String grouping;
    /**
     * Parsed as an int, so a missing key leaves 0.
     */
    @Expose
    @SerializedName("key")
    public int key;
    @Expose
    @SerializedName("value")
    public String value;
}
