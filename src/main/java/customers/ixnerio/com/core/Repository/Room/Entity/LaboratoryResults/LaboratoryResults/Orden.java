/*
 * Single entry of the results listing, holding three strings under "Fecha", "Orden" and "Tipo".
 * Gson stores them as sent, so the date stays unparsed text.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.LaboratoryResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Orden
{
    @Expose
    @SerializedName("Fecha")
    private String fecha;

    /**
     * The JSON key shares its name with the class, but Gson links it to this field only through
     * the annotation.
     */
    @Expose
    @SerializedName("Orden")
    private String orden;

    @Expose
    @SerializedName("Tipo")
    private String tipo;

    public String getFecha() {
        return fecha;
    }

    public String getOrden() {
        return orden;
    }

    public String getTipo() {
        return tipo;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setOrden(String orden) {
        this.orden = orden;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
}
