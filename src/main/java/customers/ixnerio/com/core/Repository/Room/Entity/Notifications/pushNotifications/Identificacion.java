/*
 * Gson holder for a person's identification inside the push registration request: the document
 * number under Identificacion and its type under TipoIdentificacion.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Notifications.pushNotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Identificacion {

    /**
     * Kept as a String, so leading zeros in a document number survive serialization.
     */
    @SerializedName("Identificacion")
    @Expose
    private String identificacion;

    @SerializedName("TipoIdentificacion")
    @Expose
    private String tipoIdentificacion;

    public String getIdentificacion() {
        return identificacion;
    }

    public String getTipoIdentificacion() {
        return tipoIdentificacion;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }

    public void setTipoIdentificacion(String tipoIdentificacion) {
        this.tipoIdentificacion = tipoIdentificacion;
    }
}
