/*
 * Maps one entry of the "Notificaciones" list; each field takes the JSON key named in its
 * annotation, and a key that is not present leaves its field null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public  class Notification {

    /**
     * Boxed Integer, so a missing or null idEvento stays null instead of becoming 0; idPaso below
     * works the same way and uses the same key as Paso.idPaso.
     */
    @SerializedName("idEvento")
    @Expose
    public Integer idEvento;
    @SerializedName("fecha")
    @Expose
    public String fecha;
    @SerializedName("titulo")
    @Expose
    public String titulo;
    @SerializedName("Mensaje")
    @Expose
    public String mensaje;
    @SerializedName("idPaso")
    @Expose
    public Integer idPaso;
    @SerializedName("descripcionPaso")
    @Expose
    public String descripcionPaso;
    @SerializedName("EstadoActual")
    @Expose
    public String estadoActual;

    public Notification() {
    }

    public Notification(Integer idEvento, String fecha, String titulo, String mensaje, Integer idPaso, String descripcionPaso, String estadoActual) {
        this.idEvento = idEvento;
        this.fecha = fecha;
        this.titulo = titulo;
        this.mensaje = mensaje;
        this.idPaso = idPaso;
        this.descripcionPaso = descripcionPaso;
        this.estadoActual = estadoActual;
    }

}
