/*
 * Result of a file operation: a numeric id, a message and a uuid.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Files;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilesResponseResult {
    /**
     * An int, so a response without Id reads as 0.
     */
    @Expose
    @SerializedName("Id")
    public int id;
    /**
     * The field is named result but is bound to the Message key.
     */
    @Expose
    @SerializedName("Message")
    public String result;
    @Expose
    @SerializedName("Uuid")
    public String uuid;
}
