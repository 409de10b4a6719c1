/*
 * Request header for the push-notifications call, prefilled by field initializers. A plain new
 * instance already carries a channel, correlation and transaction ids, a user and a timestamp. The
 * setters can override any of these before Gson writes the header under the request's "Header"
 * key.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Notifications.pushNotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PushNotificationsHeader {
    @Expose
    @SerializedName("Canal")
    private String canal = "CareCoordination";
    /**
     * Both ids are fixed literals, so every instance sends the same values unless a setter
     * replaces them.
     */
    @Expose
    @SerializedName("IdCorrelacionConsumidor")
    private String idCorrelacionConsumidor = "74e8f0ac-2ac9-44e9-9875-fd35ad552e5a";
    @Expose
    @SerializedName("IdTransaccion")
    private String idTransaccion = "bf81b9ca-fc9b-4926-a220-6ae42c4a9297";
    /**
     * Formatted once, when the object is constructed, with the device's default locale and time
     * zone. An instance built early and sent later carries its creation time, not its send time.
     */
    @Expose
    @SerializedName("PeticionFecha")
    private String peticionFecha = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.getDefault()).format(new Date());
    @Expose
    @SerializedName("Usuario")
    private String usuario = "Usuario_0";

    public String getCanal() {
        return this.canal;
    }

    public String getIdCorrelacionConsumidor() {
        return this.idCorrelacionConsumidor;
    }

    public String getIdTransaccion() {
        return this.idTransaccion;
    }

    public String getPeticionFecha() {
        return this.peticionFecha;
    }

    public String getUsuario() {
        return this.usuario;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public void setIdCorrelacionConsumidor(String idCorrelacionConsumidor) {
        this.idCorrelacionConsumidor = idCorrelacionConsumidor;
    }

    public void setIdTransaccion(String idTransaccion) {
        this.idTransaccion = idTransaccion;
    }

    public void setPeticionFecha(String peticionFecha) {
        this.peticionFecha = peticionFecha;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }
}
