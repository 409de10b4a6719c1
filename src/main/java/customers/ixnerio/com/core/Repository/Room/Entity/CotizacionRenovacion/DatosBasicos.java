/*
 * Gson model with a full name held as one string under the key "NombreCompleto". The name is not
 * split into parts here.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DatosBasicos {

    @SerializedName("NombreCompleto")
    @Expose
    private String nombreCompleto;

    public String getNombreCompleto() {
        return nombreCompleto;
    }

    public void setNombreCompleto(String nombreCompleto) {
        this.nombreCompleto = nombreCompleto;
    }
}
