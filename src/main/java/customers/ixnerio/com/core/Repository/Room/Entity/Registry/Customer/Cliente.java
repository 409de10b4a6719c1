/*
 * Customer data for registration: email under "Correo", an identification object under
 * "Identificacion" and a customer type string under "TipoCliente".
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cliente {
    @Expose
    @SerializedName("Correo")
    private String correo;
    /**
     * Resolves to the Identificacion class in this registry package, since it isn't imported. The
     * push-notifications package has its own class of that name.
     */
    @Expose
    @SerializedName("Identificacion")
    private Identificacion identificacion;
    @Expose
    @SerializedName("TipoCliente")
    private String tipoCliente;

    public String getCorreo() {
        return this.correo;
    }

    public Identificacion getIdentificacion() {
        return this.identificacion;
    }

    public String getTipoCliente() {
        return this.tipoCliente;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }

    public void setIdentificacion(Identificacion identificacion) {
        this.identificacion = identificacion;
    }

    public void setTipoCliente(String tipoCliente) {
        this.tipoCliente = tipoCliente;
    }
}
