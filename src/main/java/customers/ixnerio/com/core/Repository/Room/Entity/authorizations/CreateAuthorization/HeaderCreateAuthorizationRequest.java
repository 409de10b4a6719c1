/*
 * Header of the create-authorization request, made of five strings: consumer correlation id,
 * transaction id, request date, user and channel. The getters and setters only read and write the
 * fields; none of them checks or formats a value.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeaderCreateAuthorizationRequest {
    /**
     * Written as IdCorrelacionConsumidor with a capital I, while the reply header reads
     * idCorrelacionConsumidor in lowercase.
     */
    @Expose
    @SerializedName("IdCorrelacionConsumidor")
    private String idCorrelacionConsumidor;
    @Expose
    @SerializedName("IdTransaccion")
    private String idTransaccion;
    /**
     * Kept as a String, so the date format is whatever the caller sets; nothing here parses or
     * checks it.
     */
    @Expose
    @SerializedName("PeticionFecha")
    private String peticionFecha;
    @Expose
    @SerializedName("Usuario")
    private String usuario;
    @Expose
    @SerializedName("Canal")
    private String canal;

    public String getCanal() {
        return canal;
    }

    public String getIdCorrelacionConsumidor() {
        return idCorrelacionConsumidor;
    }

    public String getIdTransaccion() {
        return idTransaccion;
    }

    public String getPeticionFecha() {
        return peticionFecha;
    }

    public String getUsuario() {
        return usuario;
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
