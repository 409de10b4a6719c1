/*
 * Serializable Gson model with an id and a display name. id is a boxed Integer, so a missing JSON
 * id stays null rather than 0, and callers that unbox it must check first.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Service type code of an appointment; display is its name.
 */
public class Coding implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("display")
    @Expose
    private String display;

    public Integer getId() {
        return id;
    }

    public String getDisplay() {
        return display;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}
