/*
 * Holds one authorization type entry, read by Gson as three strings: grouping, key and value.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.AuthorizationsTypes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthorizationsTypes {
    @Expose
    @SerializedName("grouping")
    public String grouping;
    /**
     * The key is text here, unlike the int key in CitiesList.
     */
    @Expose
    @SerializedName("key")
    public String key;
    @Expose
    @SerializedName("value")
    public String value;
}
