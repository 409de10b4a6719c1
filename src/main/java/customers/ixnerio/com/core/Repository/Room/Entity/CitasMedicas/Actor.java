/*
 * Serializable actor reference holding the display text and reference string, read by Gson from
 * "display" and "reference"; both stay null when the keys are absent.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Actor implements Serializable {
    @SerializedName("display")
    @Expose
    private String display;

    @SerializedName("reference")
    @Expose
    private String reference;

    public Actor(){}

    public String getDisplay() {
        return display;
    }

    public String getReference() {
        return reference;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
