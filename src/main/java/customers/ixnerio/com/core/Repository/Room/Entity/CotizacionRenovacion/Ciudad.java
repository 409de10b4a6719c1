/*
 * Maps a city entry with its "Codigo" string and a nested Departamento object; Gson builds the
 * nested object only when the "Departamento" key is present, otherwise getDepartamento() returns
 * null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ciudad {

    @SerializedName("Codigo")
    @Expose
    private String codigo;
    @SerializedName("Departamento")
    @Expose
    private Departamento departamento;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Departamento getDepartamento() {
        return departamento;
    }

    public void setDepartamento(Departamento departamento) {
        this.departamento = departamento;
    }

}
