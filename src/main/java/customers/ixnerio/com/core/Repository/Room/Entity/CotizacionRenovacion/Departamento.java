/*
 * Gson model holding a code string under the key "Codigo". The code is kept as text, so leading
 * zeros are not altered.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Departamento {

    @SerializedName("Codigo")
    @Expose
    private String codigo;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }
}
