/*
 * Body of a customer registration request. It nests the customer data, the two consent flags, a
 * numeric token and the password pair under their JSON keys.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {
    @Expose
    @SerializedName("Cliente")
    private Cliente cliente;
    /**
     * The consent flags are Boolean wrappers, so flags that are never set stay null, and Gson's
     * default settings leave those keys out of the JSON.
     */
    @Expose
    @SerializedName("ProteccionDatos")
    private Boolean proteccionDatos;
    @Expose
    @SerializedName("TerminoCondiciones")
    private Boolean terminoCondiciones;
    /**
     * A primitive int, so an unset token is 0 and is still written as "Token": 0, unlike the
     * Boolean fields above.
     */
    @Expose
    @SerializedName("Token")
    private int token;
    @Expose
    @SerializedName("Usuario")
    private Usuario usuario;

    public Cliente getCliente() {
        return this.cliente;
    }

    public Boolean getProteccionDatos() {
        return this.proteccionDatos;
    }

    public Boolean getTerminoCondiciones() {
        return this.terminoCondiciones;
    }

    public int getToken() {
        return this.token;
    }

    public Usuario getUsuario() {
        return this.usuario;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public void setProteccionDatos(Boolean proteccionDatos) {
        this.proteccionDatos = proteccionDatos;
    }

    public void setTerminoCondiciones(Boolean terminoCondiciones) {
        this.terminoCondiciones = terminoCondiciones;
    }

    public void setToken(int token) {
        this.token = token;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }
}
