/*
 * Request body for the policy quotation call, holding one value that Gson writes under the key
 * "IdAthento"; the key is case-sensitive on output as well.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyRequest {

    @SerializedName("IdAthento")
    @Expose
    private String idAthento;

    public String getIdAthento() {
        return idAthento;
    }

    public void setIdAthento(String idAthento) {
        this.idAthento = idAthento;
    }

}
