/*
 * Gson model holding two strings under the keys "sAnterior" and "sNueva" plus a nested Usuario
 * object. The fields are private and reached only through the getters and setters, and the empty
 * constructor lets callers create the object first and fill it through the setters.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Autentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePassword {

    @SerializedName("sAnterior")
    @Expose
    private String sAnterior;

    @SerializedName("sNueva")
    @Expose
    private String sNueva;

    @SerializedName("usuario")
    @Expose
    private Usuario usuario;

    public ChangePassword() {}

    public String getSAnterior() {
        return sAnterior;
    }

    public String getSNueva() {
        return sNueva;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setSAnterior(String sAnterior) {
        this.sAnterior = sAnterior;
    }

    public void setSNueva(String sNueva) {
        this.sNueva = sNueva;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }
}
