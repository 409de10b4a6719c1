/*
 * Maps one policy record with PascalCase JSON keys onto thirteen properties with plain getters and
 * setters. Numbers use wrapper types, so an absent key reads back as null rather than zero. Dates
 * stay as unparsed text. Gson writes the fields directly, and the capitalised keys must match
 * exactly, so a JSON key "url" would not fill Url.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Soat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Poliza {

    @SerializedName("CodigoTarifa")
    @Expose
    private Integer codigoTarifa;
    /**
     * Integer caps at 2147483647. A JSON number such as 3000000000 does not fit, and Gson then
     * fails the whole parse with a JsonSyntaxException. A fractional value like 12.5 fails the
     * same way.
     */
    @SerializedName("DocumentoPropietario")
    @Expose
    private Integer documentoPropietario;
    @SerializedName("DocumentoTomador")
    @Expose
    private Integer documentoTomador;
    /**
     * Raw text. Comparing these dates as strings orders them correctly only if every value uses
     * the same fixed-width, year-first format.
     */
    @SerializedName("FechaExpedicion")
    @Expose
    private String fechaExpedicion;
    @SerializedName("FechaFinVigencia")
    @Expose
    private String fechaFinVigencia;
    @SerializedName("FechaInicioVigencia")
    @Expose
    private String fechaInicioVigencia;
    @SerializedName("MedioDescarga")
    @Expose
    private String medioDescarga;
    /**
     * Long, so values up to 9223372036854775807 fit. A larger number fails the parse with a
     * JsonSyntaxException, as with the Integer fields.
     */
    @SerializedName("NoFormulario")
    @Expose
    private Long noFormulario;
    @SerializedName("NoPlaca")
    @Expose
    private String noPlaca;
    @SerializedName("NombrePropietario")
    @Expose
    private String nombrePropietario;
    @SerializedName("NombreTomador")
    @Expose
    private String nombreTomador;
    /**
     * Bound only from the capitalised "Url" key. A reply using "url" leaves this null.
     */
    @SerializedName("Url")
    @Expose
    private String url;
    /**
     * Double, so decimal amounts are not exact: 0.1 + 0.2 gives 0.30000000000000004. Totals built
     * from this value carry that rounding unless they are converted, for example to BigDecimal.
     */
    @SerializedName("ValorTotalPoliza")
    @Expose
    private Double valorTotalPoliza;

    public Integer getCodigoTarifa() {
        return codigoTarifa;
    }

    public Integer getDocumentoPropietario() {
        return documentoPropietario;
    }

    public Integer getDocumentoTomador() {
        return documentoTomador;
    }

    public String getFechaExpedicion() {
        return fechaExpedicion;
    }

    public String getFechaFinVigencia() {
        return fechaFinVigencia;
    }

    public String getFechaInicioVigencia() {
        return fechaInicioVigencia;
    }

    public String getMedioDescarga() {
        return medioDescarga;
    }

    public Long getNoFormulario() {
        return noFormulario;
    }

    public String getNoPlaca() {
        return noPlaca;
    }

    public String getNombrePropietario() {
        return nombrePropietario;
    }

    public String getNombreTomador() {
        return nombreTomador;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns null when the key was absent. Assigning the result to a primitive double then
     * unboxes it and throws NullPointerException.
     */
    public Double getValorTotalPoliza() {
        return valorTotalPoliza;
    }

    public void setCodigoTarifa(Integer codigoTarifa) {
        this.codigoTarifa = codigoTarifa;
    }

    public void setDocumentoPropietario(Integer documentoPropietario) {
        this.documentoPropietario = documentoPropietario;
    }

    public void setDocumentoTomador(Integer documentoTomador) {
        this.documentoTomador = documentoTomador;
    }

    public void setFechaExpedicion(String fechaExpedicion) {
        this.fechaExpedicion = fechaExpedicion;
    }

    public void setFechaFinVigencia(String fechaFinVigencia) {
        this.fechaFinVigencia = fechaFinVigencia;
    }

    public void setFechaInicioVigencia(String fechaInicioVigencia) {
        this.fechaInicioVigencia = fechaInicioVigencia;
    }

    public void setMedioDescarga(String medioDescarga) {
        this.medioDescarga = medioDescarga;
    }

    public void setNoFormulario(Long noFormulario) {
        this.noFormulario = noFormulario;
    }

    public void setNoPlaca(String noPlaca) {
        this.noPlaca = noPlaca;
    }

    public void setNombrePropietario(String nombrePropietario) {
        this.nombrePropietario = nombrePropietario;
    }

    public void setNombreTomador(String nombreTomador) {
        this.nombreTomador = nombreTomador;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Accepts null, which a later unboxing read treats the same way as an absent key.
     */
    public void setValorTotalPoliza(Double valorTotalPoliza) {
        this.valorTotalPoliza = valorTotalPoliza;
    }
}
