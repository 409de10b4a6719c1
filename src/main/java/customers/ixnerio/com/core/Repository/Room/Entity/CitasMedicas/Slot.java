/*
 * Serializable Gson model holding a reference string exactly as received. No part of it, such as a
 * type prefix or a numeric id, is split out here.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reference to the appointment's slot, e.g. "Slot/123".
 */
public class Slot implements Serializable {

    @SerializedName("reference")
    @Expose
    private String reference;

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
