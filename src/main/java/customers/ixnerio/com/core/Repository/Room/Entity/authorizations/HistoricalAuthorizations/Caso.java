/*
 * One case in the authorization history: its identifiers, status, request date and observations,
 * plus the nested medical authorization. The fields are private and are reached only through their
 * getter and setter pairs.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Caso {
    @SerializedName("AutorizacionMedica")
    @Expose
    private AutorizacionMedica autorizacionMedica;

    /**
     * Status is free text; no set of allowed values is enforced here.
     */
    @SerializedName("Estado")
    @Expose
    private String estado;

    /**
     * The request date stays a string exactly as it was received, so parsing or formatting it is
     * up to the caller.
     */
    @SerializedName("FechaSolicitud")
    @Expose
    private String fechaSolicitud;

    /**
     * Id and NumeroCaso are separate keys, so a case has both an identifier and a case number.
     */
    @SerializedName("Id")
    @Expose
    private String id;

    @SerializedName("NumeroCaso")
    @Expose
    private String numeroCaso;

    @SerializedName("Observaciones")
    @Expose
    private String observaciones;

    public AutorizacionMedica getAutorizacionMedica() {
        return autorizacionMedica;
    }

    public String getEstado() {
        return estado;
    }

    public String getFechaSolicitud() {
        return fechaSolicitud;
    }

    public String getId() {
        return id;
    }

    public String getNumeroCaso() {
        return numeroCaso;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setAutorizacionMedica(AutorizacionMedica autorizacionMedica) {
        this.autorizacionMedica = autorizacionMedica;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public void setFechaSolicitud(String fechaSolicitud) {
        this.fechaSolicitud = fechaSolicitud;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumeroCaso(String numeroCaso) {
        this.numeroCaso = numeroCaso;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }
}
