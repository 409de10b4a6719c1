/*
 * Binds the Header object of a customer API reply to eleven string fields keyed as in the JSON,
 * matching the registration response's Header field for field. Getters return the stored value
 * unchanged and setters replace it without checks, so any meaning of the codes is left to the code
 * that reads them.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerAPIResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {

    /**
     * Gson fills these fields by reflection after creating the object through its implicit
     * no-argument constructor; setters are not called during parsing.
     */
    @SerializedName("Proceso")
    @Expose
    private String proceso;
    @SerializedName("Criticidad")
    @Expose
    private String criticidad;
    /**
     * As a String field it receives booleans and numbers as text, so false becomes "false", while
     * a nested JSON object here aborts the parse.
     */
    @SerializedName("FlagException")
    @Expose
    private String flagException;
    @SerializedName("IdCorrelacionConsumidor")
    @Expose
    private String idCorrelacionConsumidor;
    @SerializedName("IdTransaccion")
    @Expose
    private String idTransaccion;
    /**
     * Worked case: {"RtaCodHost": 0} yields "0" from getRtaCodHost(), and an absent key yields
     * null rather than an empty string.
     */
    @SerializedName("RtaCodHost")
    @Expose
    private String rtaCodHost;
    @SerializedName("RtaDescHost")
    @Expose
    private String rtaDescHost;
    @SerializedName("RtaCodCanal")
    @Expose
    private String rtaCodCanal;
    @SerializedName("RtaDescCanal")
    @Expose
    private String rtaDescCanal;
    @SerializedName("Categoria")
    @Expose
    private String categoria;
    /**
     * Serialization back to JSON writes these same keys; null fields are omitted unless the Gson
     * instance enables serializeNulls.
     */
    @SerializedName("Metodo")
    @Expose
    private String metodo;

    public String getProceso() {
        return proceso;
    }

    public void setProceso(String proceso) {
        this.proceso = proceso;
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

    public String getRtaCodHost() {
        return rtaCodHost;
    }

    public void setRtaCodHost(String rtaCodHost) {
        this.rtaCodHost = rtaCodHost;
    }

    public String getRtaDescHost() {
        return rtaDescHost;
    }

    public void setRtaDescHost(String rtaDescHost) {
        this.rtaDescHost = rtaDescHost;
    }

    public String getRtaCodCanal() {
        return rtaCodCanal;
    }

    public void setRtaCodCanal(String rtaCodCanal) {
        this.rtaCodCanal = rtaCodCanal;
    }

    public String getRtaDescCanal() {
        return rtaDescCanal;
    }

    public void setRtaDescCanal(String rtaDescCanal) {
        this.rtaDescCanal = rtaDescCanal;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getMetodo() {
        return metodo;
    }

    public void setMetodo(String metodo) {
        this.metodo = metodo;
    }

}
