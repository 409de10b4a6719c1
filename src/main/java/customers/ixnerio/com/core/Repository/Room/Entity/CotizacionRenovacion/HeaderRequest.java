/*
 * Header sent with the policy quotation request, nested under "Header" by
 * GetPolicyQuotationRequest. Callers fill it through the setters before serialization; Gson writes
 * each field under its annotated key and, by default, leaves out any field that is still null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeaderRequest {

    @SerializedName("Canal")
    @Expose
    private String canal;
    @SerializedName("IdCorrelacionConsumidor")
    @Expose
    private String idCorrelacionConsumidor;
    @SerializedName("IdTransaccion")
    @Expose
    private String idTransaccion;
    /**
     * The request date is plain text that Gson sends exactly as set, so its format is whatever the
     * caller builds.
     */
    @SerializedName("PeticionFecha")
    @Expose
    private String peticionFecha;
    @SerializedName("Usuario")
    @Expose
    private String usuario;

    public String getCanal() {
        return canal;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public String getIdCorrelacionConsumidor() {
        return idCorrelacionConsumidor;
    }

    public void setIdCorrelacionConsumidor(String idCorrelacionConsumidor) {
        this.idCorrelacionConsumidor = idCorrelacionConsumidor;
    }

    public String getIdTransaccion() {
        return idTransaccion;
    }

    public void setIdTransaccion(String idTransaccion) {
        this.idTransaccion = idTransaccion;
    }

    public String getPeticionFecha() {
        return peticionFecha;
    }

    public void setPeticionFecha(String peticionFecha) {
        this.peticionFecha = peticionFecha;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

}
