/*
 * Gson model wrapping a single CasoAsociado of this package.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestId;

import com.google.gson.annotations.SerializedName;

public class Tomador {


    /**
     * The field has the same name as its type, and Gson takes the key "CasoAsociado" from this
     * field name.
     */
    CasoAsociado CasoAsociado;

    @SerializedName("CasoAsociado")
    public CasoAsociado getCasoAsociado() {
        return CasoAsociado;
    }

    public void setCasoAsociado(CasoAsociado casoAsociado) {
        CasoAsociado = casoAsociado;
    }
}
