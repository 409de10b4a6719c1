/*
 * Gson model for the RequestTd Tomador, holding one CasoAsociado under "CasoAsociado". Unlike the
 * RequestId Tomador, the key here comes from an annotation on a private field.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestTd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tomador {


    @SerializedName("CasoAsociado")
        @Expose
    private CasoAsociado casoAsociado;


    public CasoAsociado getCasoAsociado() {
        return casoAsociado;
    }

    public void setCasoAsociado(CasoAsociado casoAsociado) {
        this.casoAsociado = casoAsociado;
    }
}
