/*
 * Default header for registration requests. Field initializers give a fresh instance a timestamp,
 * user, channel and two ids, and the setters can replace any of them before Gson writes them under
 * their keys.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Header {
    @Expose
    @SerializedName("PeticionFecha")
    private String peticionFecha = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ").format(new Date());
    @Expose
    @SerializedName("Usuario")
    private String usuario = "Usuario_0";
    @Expose
    @SerializedName("Canal")
    private String canal = "app";
    @Expose
    @SerializedName("IdCorrelacionConsumidor")
    private String idCorrelacionConsumidor = "IdCorrelacionConsumidor_0";
    @Expose
    @SerializedName("IdTransaccion")
    private String idTransaccion = "IdTransaccion_0";

    public String getCanal() {
        return this.canal;
    }

    public String getIdCorrelacionConsumidor() {
        return this.idCorrelacionConsumidor;
    }

    public String getIdTransaccion() {
        return this.idTransaccion;
    }

    public String getPeticionFecha() {
        return this.peticionFecha;
    }

    public String getUsuario() {
        return this.usuario;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public void setIdCorrelacionConsumidor(String idCorrelacionConsumidor) {
        this.idCorrelacionConsumidor = idCorrelacionConsumidor;
    }

    public void setIdTransaccion(String idTransaccion) {
        this.idTransaccion = idTransaccion;
    }

    public void setPeticionFecha(String peticionFecha) {
        this.peticionFecha = peticionFecha;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }
}
