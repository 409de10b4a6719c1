/*
 * Gson model for an identification, made of the identifier string and its type string.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestTd;

import com.google.gson.annotations.SerializedName;

public class Identificacion {

    /**
     * The field named Identificacion shares its class name. Gson takes the keys "Identificacion"
     * and "TipoIdentificacion" from these field names, not from the getter annotations.
     */
    String Identificacion;
    String TipoIdentificacion;


    @SerializedName("Identificacion")
    public String getIdentificacion() {
        return Identificacion;
    }

    @SerializedName("TipoIdentificacion")
    public String getTipoIdentificacion() {
        return TipoIdentificacion;
    }

    public void setIdentificacion(String identificacion) {
        Identificacion = identificacion;
    }

    public void setTipoIdentificacion(String tipoIdentificacion) {
        TipoIdentificacion = tipoIdentificacion;
    }
}
