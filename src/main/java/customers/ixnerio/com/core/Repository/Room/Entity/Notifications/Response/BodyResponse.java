/*
 * Holds the body of the notifications reply as Gson maps it: the list under key "Notificacion" and
 * the count under "NumeroNotificaciones". The count is read from the JSON and not computed from
 * the list, so the two can disagree.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Notifications.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BodyResponse {
    @Expose
    @SerializedName("Notificacion")
    private List<NotificationResponse> notificacion;
    @Expose
    @SerializedName("NumeroNotificaciones")
    private Integer numeroNotificaciones;

    public List<NotificationResponse> getNotificacion() {
        return notificacion;
    }

    public Integer getNumeroNotificaciones() {
        return numeroNotificaciones;
    }

    public void setNotificacion(List<NotificationResponse> notificacion) {
        this.notificacion = notificacion;
    }

    public void setNumeroNotificaciones(Integer numeroNotificaciones) {
        this.numeroNotificaciones = numeroNotificaciones;
    }
}
