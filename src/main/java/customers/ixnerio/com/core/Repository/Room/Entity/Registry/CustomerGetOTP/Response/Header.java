/*
 * Gson model for the Header object of the code-request reply, with eleven keyed values. Ten are
 * read as String and RtaCodHost is read as Object. The class has plain getters and setters and no
 * logic, so any checking of codes or flags happens in the code that reads it.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {
    @Expose
    @SerializedName("Categoria")
    private String categoria;

    @Expose
    @SerializedName("Criticidad")
    private String criticidad;

    /**
     * FlagException is kept as text, so a JSON true arrives as "true" and must be compared as a
     * string, not read as a boolean.
     */
    @Expose
    @SerializedName("FlagException")
    private String flagException;

    @Expose
    @SerializedName("IdCorrelacionConsumidor")
    private String idCorrelacionConsumidor;

    @Expose
    @SerializedName("IdTransaccion")
    private String idTransaccion;

    @Expose
    @SerializedName("Metodo")
    private String metodo;

    @Expose
    @SerializedName("Proceso")
    private String proceso;

    @Expose
    @SerializedName("RtaCodCanal")
    private String rtaCodCanal;

    /**
     * Being Object, this value keeps whatever JSON type arrives: a number 0 becomes the Double
     * 0.0, while a quoted "0" stays a String.
     */
    @Expose
    @SerializedName("RtaCodHost")
    private Object rtaCodHost;

    @Expose
    @SerializedName("RtaDescCanal")
    private String rtaDescCanal;

    @Expose
    @SerializedName("RtaDescHost")
    private String rtaDescHost;


    public String getCategoria() {
        return this.categoria;
    }

    public String getCriticidad() {
        return this.criticidad;
    }

    public String getFlagException() {
        return this.flagException;
    }

    public String getIdCorrelacionConsumidor() {
        return this.idCorrelacionConsumidor;
    }

    public String getIdTransaccion() {
        return this.idTransaccion;
    }

    public String getMetodo() {
        return this.metodo;
    }

    public String getProceso() {
        return this.proceso;
    }

    public String getRtaCodCanal() {
        return this.rtaCodCanal;
    }

    /**
     * Returns the value as Gson stored it, so equals("0") is false when the payload sent the
     * number 0, because the stored value is then the Double 0.0; check its type before casting or
     * comparing.
     */
    public Object getRtaCodHost() {
        return this.rtaCodHost;
    }

    public String getRtaDescCanal() {
        return this.rtaDescCanal;
    }

    public String getRtaDescHost() {
        return this.rtaDescHost;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public void setCriticidad(String criticidad) {
        this.criticidad = criticidad;
    }

    public void setFlagException(String flagException) {
        this.flagException = flagException;
    }

    public void setIdCorrelacionConsumidor(String idCorrelacionConsumidor) {
        this.idCorrelacionConsumidor = idCorrelacionConsumidor;
    }

    public void setIdTransaccion(String idTransaccion) {
        this.idTransaccion = idTransaccion;
    }

    public void setMetodo(String metodo) {
        this.metodo = metodo;
    }

    public void setProceso(String proceso) {
        this.proceso = proceso;
    }

    public void setRtaCodCanal(String rtaCodCanal) {
        this.rtaCodCanal = rtaCodCanal;
    }

    public void setRtaCodHost(Object rtaCodHost) {
        this.rtaCodHost = rtaCodHost;
    }

    public void setRtaDescCanal(String rtaDescCanal) {
        this.rtaDescCanal = rtaDescCanal;
    }

    public void setRtaDescHost(String rtaDescHost) {
        this.rtaDescHost = rtaDescHost;
    }
}
