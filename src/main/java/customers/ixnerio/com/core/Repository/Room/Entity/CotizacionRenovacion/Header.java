/*
 * Response header of the policy quotation reply, separate from the outgoing HeaderRequest; it has
 * fields for the same correlation and transaction identifier keys that HeaderRequest sends, plus
 * classification and result fields. Every value, including the flag and the result codes, is held
 * as a String, so callers compare text rather than numbers or booleans, and any field absent from
 * the JSON reads as null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {

    @SerializedName("Categoria")
    @Expose
    private String categoria;
    @SerializedName("Criticidad")
    @Expose
    private String criticidad;
    /**
     * A String, not a boolean: Gson stores a JSON true as the text "true", so checks must compare
     * strings and allow for null.
     */
    @SerializedName("FlagException")
    @Expose
    private String flagException;
    /**
     * Same key names as in HeaderRequest, so a caller can match a reply to the request it sent by
     * comparing these values.
     */
    @SerializedName("IdCorrelacionConsumidor")
    @Expose
    private String idCorrelacionConsumidor;
    @SerializedName("IdTransaccion")
    @Expose
    private String idTransaccion;
    @SerializedName("Metodo")
    @Expose
    private String metodo;
    @SerializedName("Proceso")
    @Expose
    private String proceso;
    /**
     * RtaCodCanal with RtaDescCanal and RtaCodHost with RtaDescHost form two code-and-description
     * pairs kept as separate fields; the class does not tie a code to its text.
     */
    @SerializedName("RtaCodCanal")
    @Expose
    private String rtaCodCanal;
    @SerializedName("RtaCodHost")
    @Expose
    private String rtaCodHost;
    @SerializedName("RtaDescCanal")
    @Expose
    private String rtaDescCanal;
    @SerializedName("RtaDescHost")
    @Expose
    private String rtaDescHost;

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getCriticidad() {
        return criticidad;
    }

    public void setCriticidad(String criticidad) {
        this.criticidad = criticidad;
    }

    public String getFlagException() {
        return flagException;
    }

    public void setFlagException(String flagException) {
        this.flagException = flagException;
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

    public String getMetodo() {
        return metodo;
    }

    public void setMetodo(String metodo) {
        this.metodo = metodo;
    }

    public String getProceso() {
        return proceso;
    }

    public void setProceso(String proceso) {
        this.proceso = proceso;
    }

    public String getRtaCodCanal() {
        return rtaCodCanal;
    }

    public void setRtaCodCanal(String rtaCodCanal) {
        this.rtaCodCanal = rtaCodCanal;
    }

    public String getRtaCodHost() {
        return rtaCodHost;
    }

    public void setRtaCodHost(String rtaCodHost) {
        this.rtaCodHost = rtaCodHost;
    }

    public String getRtaDescCanal() {
        return rtaDescCanal;
    }

    public void setRtaDescCanal(String rtaDescCanal) {
        this.rtaDescCanal = rtaDescCanal;
    }

    public String getRtaDescHost() {
        return rtaDescHost;
    }

    public void setRtaDescHost(String rtaDescHost) {
        this.rtaDescHost = rtaDescHost;
    }

}
