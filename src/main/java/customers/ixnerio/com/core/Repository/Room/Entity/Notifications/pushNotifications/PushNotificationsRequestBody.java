/*
 * Body of the push-notifications request, written by Gson under keys "Dispositivo" and
 * "Identificacion". Neither type is imported, so both resolve to classes in this same package, not
 * to the registry package's Identificacion.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Notifications.pushNotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushNotificationsRequestBody {
    @Expose
    @SerializedName("Dispositivo")
    private Dispositivo dispositivo;
    @Expose
    @SerializedName("Identificacion")
    private Identificacion identificacion;

    public Dispositivo getDispositivo() {
        return this.dispositivo;
    }

    public Identificacion getIdentificacion() {
        return this.identificacion;
    }

    public void setDispositivo(Dispositivo dispositivo) {
        this.dispositivo = dispositivo;
    }

    public void setIdentificacion(Identificacion identificacion) {
        this.identificacion = identificacion;
    }
}
