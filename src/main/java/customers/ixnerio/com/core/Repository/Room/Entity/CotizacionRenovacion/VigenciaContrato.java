/*
 * Gson model with a start date string under "FechaInicio" and an end date string under
 * "FechaFinal". To compare them, or to check that the start comes before the end, the caller must
 * parse them in the server's format.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Validity dates stay raw strings; nothing here parses them.
 */
public class VigenciaContrato {

    @SerializedName("FechaInicio")
    @Expose
    private String fechaInicio;

    @SerializedName("FechaFinal")
    @Expose
    private String fechaFinal;

    public String getFechaInicio() {
        return fechaInicio;
    }

    public String getFechaFinal() {
        return fechaFinal;
    }

    public void setFechaInicio(String fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public void setFechaFinal(String fechaFinal) {
        this.fechaFinal = fechaFinal;
    }
}
