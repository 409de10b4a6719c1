/*
 * One process step with its closing state and description.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetStepStatusResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Paso {
    @Expose
    @SerializedName("EstadoCierre")
    public String estadoCierre;
    /**
     * Only this key starts in lowercase, and Gson needs the exact case to fill the field.
     */
    @Expose
    @SerializedName("idPaso")
    public Integer idPaso;
    @Expose
    @SerializedName("Descripcion")
    public String descripcion;
}
