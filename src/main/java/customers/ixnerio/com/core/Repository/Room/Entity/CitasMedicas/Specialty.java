/*
 * Gson model for a JSON object with an "id" string and a "coding" array of Coding_ entries. The
 * accessors pass values straight through.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Specialty implements Serializable {

    /**
     * Remains null when "coding" is missing from the JSON, so callers must guard before looping.
     */
    @SerializedName("coding")
    @Expose
    private List<Coding_> coding = null;
    @SerializedName("id")
    @Expose
    private String id;

    public List<Coding_> getCoding() {
        return coding;
    }

    public void setCoding(List<Coding_> coding) {
        this.coding = coding;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
