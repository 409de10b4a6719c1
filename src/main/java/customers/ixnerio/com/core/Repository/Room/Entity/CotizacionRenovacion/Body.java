/*
 * Gson model whose single field is read from the capitalized JSON key "Cotizacion". JSON keys are
 * case sensitive, so "cotizacion" would not match.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {

    @SerializedName("Cotizacion")
    @Expose
    private Cotizacion cotizacion;

    public Cotizacion getCotizacion() {
        return cotizacion;
    }

    public void setCotizacion(Cotizacion cotizacion) {
        this.cotizacion = cotizacion;
    }
}
