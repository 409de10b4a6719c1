/*
 * Gson model for a JSON object with an "id" string and a "coding" array of Coding entries. The
 * getters and setters read and write the fields directly.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServiceType implements Serializable {

    /**
     * Stays null, not empty, when the JSON has no "coding" key, so check it before iterating.
     */
    @SerializedName("coding")
    @Expose
    private List<Coding> coding = null;
    @SerializedName("id")
    @Expose
    private String id;

    public List<Coding> getCoding() {
        return coding;
    }

    public void setCoding(List<Coding> coding) {
        this.coding = coding;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
