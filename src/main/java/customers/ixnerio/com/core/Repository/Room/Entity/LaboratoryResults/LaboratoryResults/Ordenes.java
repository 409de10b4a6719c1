/*
 * Gson model wrapping the list under the key "Orden". The setter keeps the list it is given, not a
 * copy, so later changes to that list show through the getter.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.LaboratoryResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ordenes {

    @SerializedName("Orden")
    @Expose
    private List<Orden> orden;

    public List<Orden> getOrden() {
        return orden;
    }

    public void setOrden(List<Orden> orden) {
        this.orden = orden;
    }
}
