/*
 * Wraps the single result object that comes back in a file response body.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Files;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyFilesResponse {
    @Expose
    @SerializedName("result")
    public FilesResponseResult result;
}
