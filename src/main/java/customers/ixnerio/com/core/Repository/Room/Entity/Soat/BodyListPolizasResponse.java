/*
 * Holder for the policy list of the SOAT list reply, set through setPolizas; its @SerializedName
 * only names Poliza when Gson writes or reads this class directly.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Soat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The policies of the list response; "Poliza" may come as one object or as an array, so the caller fills this by hand.
 */
public class BodyListPolizasResponse {

    @SerializedName("Poliza")
    @Expose
    private List<Poliza> polizas;

    public List<Poliza> getPolizas() {
        return polizas;
    }

    public void setPolizas(List<Poliza> polizas) {
        this.polizas = polizas;
    }
}
