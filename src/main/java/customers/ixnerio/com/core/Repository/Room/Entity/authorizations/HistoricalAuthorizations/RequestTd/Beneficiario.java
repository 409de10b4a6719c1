/*
 * Gson model for a RequestTd beneficiary that holds only its identification. Gson maps the
 * "Identificacion" key into a nested object carrying the identifier and its type.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestTd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Beneficiario {


    @SerializedName("Identificacion")
        @Expose
    private Identificacion identificacion;

    public Identificacion getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(Identificacion identificacion) {
        this.identificacion = identificacion;
    }
}
