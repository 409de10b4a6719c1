/*
 * Names a list in a list reply by its name, context, source and timestamp, all text; both the
 * authorization types and the cities replies use it.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListSearchKey {
    @Expose
    @SerializedName("listName")
    public String listName;
    @Expose
    @SerializedName("context")
    public String context;
    @Expose
    @SerializedName("listSource")
    public String listSource;
    @Expose
    @SerializedName("timestamp")
    public String timestamp;
}
