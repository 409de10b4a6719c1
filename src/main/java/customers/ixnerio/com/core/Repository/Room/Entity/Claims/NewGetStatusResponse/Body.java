/*
 * Holds the body of the claim status reply that Gson fills from JSON: the list under "Pasos"
 * becomes Paso objects and the list under "Notificaciones" becomes Notification objects.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public  class Body {

    @SerializedName("Pasos")
    @Expose
    public List<Paso> pasos = null;
    @SerializedName("Notificaciones")
    @Expose
    public List<Notification> notificaciones = null;

    public Body() {
    }

    public Body(List<Paso> pasos, List<Notification> notificaciones) {
        this.pasos = pasos;
        this.notificaciones = notificaciones;
    }

}
