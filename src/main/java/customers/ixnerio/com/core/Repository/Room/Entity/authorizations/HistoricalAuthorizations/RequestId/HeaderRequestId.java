/*
 * Gson model for the RequestId request header, holding five strings: channel, consumer correlation
 * id, transaction id, request date and user. Values go in through the setters and come back out
 * through the getters.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestId;

import com.google.gson.annotations.SerializedName;

public class HeaderRequestId {


    /**
     * Gson serializes from fields, so these field-level annotations set the JSON keys.
     */
    @SerializedName("Canal")
    String canal;
    @SerializedName("IdCorrelacionConsumidor")
    String idCorrelacionConsumidor;
    @SerializedName("IdTransaccion")
    String idTransaccion;
    @SerializedName("PeticionFecha")
    String peticionFecha;
    @SerializedName("Usuario")
    String usuario;


    @SerializedName("Canal")
    public String getCanal() {
        return canal;
    }

    @SerializedName("IdCorrelacionConsumidor")
    public String getIdCorrelacionConsumidor() {
        return idCorrelacionConsumidor;
    }

    @SerializedName("IdTransaccion")
    public String getIdTransaccion() {
        return idTransaccion;
    }

    /**
     * String.valueOf turns a null date into the four-letter text "null" instead of returning null,
     * unlike the other getters.
     */
    @SerializedName("PeticionFecha")
    public String getPeticionFecha() {
        return String.valueOf(peticionFecha);
    }

    @SerializedName("Usuario")
    public String getUsuario() {
        return usuario;
    }

    /**
     * The setters store their values without checks, so null and empty strings are accepted.
     */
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
