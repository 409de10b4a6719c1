/*
 * Gson model for the RequestTd header, with the same five string entries as the RequestId header
 * but no annotations on its fields.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestTd;

import com.google.gson.annotations.SerializedName;

public class HeaderRequestTd {

    /**
     * Gson maps fields by their names, so these capitalized names are the JSON keys. Renaming a
     * field changes its key even though the getter carries a SerializedName.
     */
    String Canal;
    String IdCorrelacionConsumidor;
    String IdTransaccion;
    String PeticionFecha;
    String Usuario;


    @SerializedName("Canal")
    public String getCanal() {
        return Canal;
    }

    @SerializedName("IdCorrelacionConsumidor")
    public String getIdCorrelacionConsumidor() {
        return IdCorrelacionConsumidor;
    }

    @SerializedName("IdTransaccion")
    public String getIdTransaccion() {
        return IdTransaccion;
    }

    @SerializedName("PeticionFecha")
    public String getPeticionFecha() {
        // Unlike the RequestId header, this returns the stored date unchanged, so a null date
        // stays null.
        return PeticionFecha;
    }

    @SerializedName("Usuario")
    public String getUsuario() {
        return Usuario;
    }




    public void setCanal(String canal) {
        Canal = canal;
    }

    public void setIdCorrelacionConsumidor(String idCorrelacionConsumidor) {
        IdCorrelacionConsumidor = idCorrelacionConsumidor;
    }

    public void setIdTransaccion(String idTransaccion) {
        IdTransaccion = idTransaccion;
    }

    public void setPeticionFecha(String peticionFecha) {
        PeticionFecha = peticionFecha;
    }

    public void setUsuario(String usuario) {
        Usuario = usuario;
    }
}
