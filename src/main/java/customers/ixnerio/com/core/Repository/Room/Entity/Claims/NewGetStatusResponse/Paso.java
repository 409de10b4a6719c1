/*
 * Maps one entry of the "Pasos" list to an idPaso plus "Descripcion" and "EstadoCierre" text; the
 * second constructor sets all three for building an instance by hand.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public  class Paso {

    @SerializedName("idPaso")
    @Expose
    public Integer idPaso;
    @SerializedName("Descripcion")
    @Expose
    public String descripcion;
    @SerializedName("EstadoCierre")
    @Expose
    public String estadoCierre;

    public Paso() {
    }

    public Paso(Integer idPaso, String descripcion, String estadoCierre) {
        this.idPaso = idPaso;
        this.descripcion = descripcion;
        this.estadoCierre = estadoCierre;
    }

}
