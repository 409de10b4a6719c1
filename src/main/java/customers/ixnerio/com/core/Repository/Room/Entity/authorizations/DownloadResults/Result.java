/*
 * Holds the single url string of a download result.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.DownloadResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("url")
    @Expose
    private String url = "";

    public String geturl() {
        return url;
    }

    public void seturl(String url) {
        this.url = url;
    }
}
