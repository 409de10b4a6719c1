/*
 * Gson data holder for the device part of a push registration; the setters fill it before
 * serializing to the keys Id and Estado.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Notifications.pushNotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The device registered for push: its messaging token (Id) and the state to set (Estado).
 */
public class Dispositivo {

    /**
     * Fields left null are omitted from the JSON by Gson's default settings.
     */
    @SerializedName("Id")
    @Expose
    private String id;

    @SerializedName("Estado")
    @Expose
    private String estado;

    public String getId() {
        return id;
    }

    public String getEstado() {
        return estado;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }
}
