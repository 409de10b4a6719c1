/*
 * Wraps the Ordenes object that Gson reads from the "Ordenes" key; the field stays null if the key
 * is absent.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.LaboratoryResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body
{
    @Expose
    @SerializedName("Ordenes")
    private Ordenes ordenes;

    public Ordenes getOrdenes() {
        return ordenes;
    }

    public void setOrdenes(Ordenes ordenes) {
        this.ordenes = ordenes;
    }
}
