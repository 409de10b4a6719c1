/*
 * Gson model whose only field is a nested Ciudad object from this package, read from the key
 * "Ciudad".
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DireccionPrincipal {

    @SerializedName("Ciudad")
    @Expose
    private Ciudad ciudad;

    public Ciudad getCiudad() {
        return ciudad;
    }

    public void setCiudad(Ciudad ciudad) {
        this.ciudad = ciudad;
    }
}
