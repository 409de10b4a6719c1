/*
 * Body of the download-results reply: Gson reads the array under the lowercase key result into a
 * list of this package's Result, null when absent.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.DownloadResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Body {

    @SerializedName("result")
    @Expose
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }
}
