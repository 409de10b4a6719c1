/*
 * Flat record of fourteen string fields that Gson maps one-to-one from capitalized JSON keys such
 * as "Identificacion" or "FechaInicioVigencia". The getters and setters only read and write those
 * fields, with no conversion or checks.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.BeneficiariesLaboratoryResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Beneficiario
{
    /**
     * Amparos is a single string, not a list, so a JSON array under this key makes Gson throw
     * instead of parsing the whole response.
     */
    @Expose
    @SerializedName("Amparos")
    private String amparos;

    /**
     * A numeric JSON token under any of these keys is still accepted, because Gson's string
     * adapter returns the number as its text.
     */
    @Expose
    @SerializedName("ConsecutivoCarnet")
    private String consecutivoCarnet;

    @Expose
    @SerializedName("Contrato")
    private String contrato;

    @Expose
    @SerializedName("EstadoContrato")
    private String estadoContrato;

    /**
     * The three Fecha fields keep the date text exactly as the service sends it, unparsed, so any
     * comparison or formatting is left to callers.
     */
    @Expose
    @SerializedName("FechaAntiguedad")
    private String fechaAntiguedad;

    @Expose
    @SerializedName("FechaFinVigencia")
    private String fechaFinVigencia;

    @Expose
    @SerializedName("FechaInicioVigencia")
    private String fechaInicioVigencia;

    /**
     * Key matching is case sensitive, so a payload sending "identificacion" in lower case leaves
     * this field null.
     */
    @Expose
    @SerializedName("Identificacion")
    private String identificacion;

    @Expose
    @SerializedName("NombresPersona")
    private String nombresPersona;

    @Expose
    @SerializedName("Parentesco")
    private String parentesco;

    @Expose
    @SerializedName("Producto")
    private String producto;

    @Expose
    @SerializedName("Tipo")
    private String tipo;

    @Expose
    @SerializedName("TipoPersona")
    private String tipoPersona;

    @Expose
    @SerializedName("TipoPlan")
    private String tipoPlan;

    /**
     * Getters return null for any key missing from the JSON, because none of these fields has an
     * initializer.
     */
    public String getAmparos() {
        return amparos;
    }

    public String getConsecutivoCarnet() {
        return consecutivoCarnet;
    }

    public String getContrato() {
        return contrato;
    }

    public String getEstadoContrato() {
        return estadoContrato;
    }

    public String getFechaAntiguedad() {
        return fechaAntiguedad;
    }

    public String getFechaFinVigencia() {
        return fechaFinVigencia;
    }

    public String getFechaInicioVigencia() {
        return fechaInicioVigencia;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public String getNombresPersona() {
        return nombresPersona;
    }

    public String getParentesco() {
        return parentesco;
    }

    public String getProducto() {
        return producto;
    }

    public String getTipo() {
        return tipo;
    }

    public String getTipoPersona() {
        return tipoPersona;
    }

    public String getTipoPlan() {
        return tipoPlan;
    }

    /**
     * Setters store the argument as given, including null; nothing here validates or trims values.
     */
    public void setAmparos(String amparos) {
        this.amparos = amparos;
    }

    public void setConsecutivoCarnet(String consecutivoCarnet) {
        this.consecutivoCarnet = consecutivoCarnet;
    }

    public void setContrato(String contrato) {
        this.contrato = contrato;
    }

    public void setEstadoContrato(String estadoContrato) {
        this.estadoContrato = estadoContrato;
    }

    public void setFechaAntiguedad(String fechaAntiguedad) {
        this.fechaAntiguedad = fechaAntiguedad;
    }

    public void setFechaFinVigencia(String fechaFinVigencia) {
        this.fechaFinVigencia = fechaFinVigencia;
    }

    public void setFechaInicioVigencia(String fechaInicioVigencia) {
        this.fechaInicioVigencia = fechaInicioVigencia;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }

    public void setNombresPersona(String nombresPersona) {
        this.nombresPersona = nombresPersona;
    }

    public void setParentesco(String parentesco) {
        this.parentesco = parentesco;
    }

    public void setProducto(String producto) {
        this.producto = producto;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setTipoPersona(String tipoPersona) {
        this.tipoPersona = tipoPersona;
    }

    public void setTipoPlan(String tipoPlan) {
        this.tipoPlan = tipoPlan;
    }
}
