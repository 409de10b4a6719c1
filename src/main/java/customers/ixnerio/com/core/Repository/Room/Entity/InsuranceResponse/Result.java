/*
 * Gson model wrapping the list under the key "Entry". A missing key leaves the list null, not
 * empty.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.InsuranceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("Entry")
    @Expose
    private List<Entry> entry;

    public List<Entry> getEntry() {
        return entry;
    }

    public void setEntry(List<Entry> entry) {
        this.entry = entry;
    }
}
