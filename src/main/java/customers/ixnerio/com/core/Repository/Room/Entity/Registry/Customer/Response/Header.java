/*
 * Maps the Header object of a registration reply onto eleven string fields, one per JSON key, so
 * callers read its values through getters after Gson parses the response. Nothing is derived or
 * validated: each getter returns what Gson stored, and each setter overwrites it, accepting null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {

    @SerializedName("Proceso")
    @Expose
    private String proceso;
    @SerializedName("Criticidad")
    @Expose
    private String criticidad;
    /**
     * Declared as String, so Gson turns a JSON boolean or number into its text, and true becomes
     * "true".
     */
    @SerializedName("FlagException")
    @Expose
    private String flagException;
    /**
     * A JSON object or array under this key, rather than a string, makes Gson fail the whole parse
     * with JsonSyntaxException.
     */
    @SerializedName("IdCorrelacionConsumidor")
    @Expose
    private String idCorrelacionConsumidor;
    @SerializedName("IdTransaccion")
    @Expose
    private String idTransaccion;
    /**
     * A numeric code such as 200 in the JSON arrives here as the string "200", so comparisons
     * against it need string equality rather than numeric checks.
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
