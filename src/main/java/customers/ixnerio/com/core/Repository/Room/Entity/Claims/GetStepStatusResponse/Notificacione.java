/*
 * One notification from the step-status result, tied to a step and an event by integer ids.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetStepStatusResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notificacione {
    @Expose
    @SerializedName("fecha")
    public String fecha;
    @Expose
    @SerializedName("titulo")
    public String titulo;
    /**
     * Gson matches keys by exact case. This key is "Mensaje" while its neighbours are lowercase,
     * so a "mensaje" key would leave the field null.
     */
    @Expose
    @SerializedName("Mensaje")
    public String mensaje;
    @Expose
    @SerializedName("descripcionPaso")
    public String descripcionPaso;
    @Expose
    @SerializedName("idPaso")
    public Integer idPaso;
    @Expose
    @SerializedName("idEvento")
    public Integer idEvento;
}
