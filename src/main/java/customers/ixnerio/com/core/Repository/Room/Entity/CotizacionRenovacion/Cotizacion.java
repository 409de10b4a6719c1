/*
 * Maps a quotation record whose identifiers, payment references, amounts and dates all arrive as
 * Strings, while "Propietario", "Vehiculo" and "VigenciaContrato" come as nested objects. Gson
 * fills every field by reflection through the annotated keys, so the getters and setters serve
 * only other code. Because amounts stay text, any sum or comparison needs the caller to parse them
 * first and to handle null when a key is absent.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cotizacion {

    @SerializedName("CodBarras")
    @Expose
    private String codBarras;
    @SerializedName("CodTarifa")
    @Expose
    private String codTarifa;
    /**
     * Descuento and DescuentoPrima are separate keys and separate fields; this class neither
     * computes nor checks them against ValorTotal or ValorTotalConDescuento.
     */
    @SerializedName("Descuento")
    @Expose
    private String descuento;
    @SerializedName("DescuentoPrima")
    @Expose
    private String descuentoPrima;
    @SerializedName("FechaVencimiento")
    @Expose
    private String fechaVencimiento;
    /**
     * The field is capitalised, unlike its neighbours, but Gson matches on the annotation, so the
     * JSON key "Firma" is what counts, and renaming the field would not change the mapping.
     */
    @SerializedName("Firma")
    @Expose
    private String Firma;
    /**
     * The leading lower-case g of the field name does not affect Gson, which reads and writes the
     * "GUIDAthento" key from the annotation.
     */
    @SerializedName("GUIDAthento")
    @Expose
    private String gUIDAthento;
    @SerializedName("IdCotizacion")
    @Expose
    private String idCotizacion;
    @SerializedName("ImpuestoRunt")
    @Expose
    private String impuestoRunt;
    @SerializedName("Propietario")
    @Expose
    private Propietario propietario;
    @SerializedName("ReferenciaPago")
    @Expose
    private String referenciaPago;
    /**
     * Gson's String adapter also accepts a JSON number here and keeps its literal text, so 125000
     * in the reply reads back as "125000" and 125000.5 as "125000.5".
     */
    @SerializedName("ValorImportePrima")
    @Expose
    private String valorImportePrima;
    @SerializedName("ValorTotal")
    @Expose
    private String valorTotal;
    @SerializedName("ValorTotalConDescuento")
    @Expose
    private String valorTotalConDescuento;
    /**
     * Gson builds this and VigenciaContrato only when their keys hold JSON objects; a missing key
     * leaves the field null.
     */
    @SerializedName("Vehiculo")
    @Expose
    private Vehiculo vehiculo;
    @SerializedName("VigenciaContrato")
    @Expose
    private VigenciaContrato vigenciaContrato;

    public String getCodBarras() {
        return codBarras;
    }

    public void setCodBarras(String codBarras) {
        this.codBarras = codBarras;
    }

    public String getCodTarifa() {
        return codTarifa;
    }

    public void setCodTarifa(String codTarifa) {
        this.codTarifa = codTarifa;
    }

    public String getDescuento() {
        return descuento;
    }

    public void setDescuento(String descuento) {
        this.descuento = descuento;
    }

    public String getDescuentoPrima() {
        return descuentoPrima;
    }

    public void setDescuentoPrima(String descuentoPrima) {
        this.descuentoPrima = descuentoPrima;
    }

    public String getFechaVencimiento() {
        return fechaVencimiento;
    }

    public void setFechaVencimiento(String fechaVencimiento) {
        this.fechaVencimiento = fechaVencimiento;
    }

    public String getFirma() {
        return Firma;
    }

    /**
     * Assigns the field without "this." because the parameter name firma differs in case from the
     * field Firma.
     */
    public void setFirma(String firma) {
        Firma = firma;
    }

    public String getGUIDAthento() {
        return gUIDAthento;
    }

    public void setGUIDAthento(String gUIDAthento) {
        this.gUIDAthento = gUIDAthento;
    }

    public String getIdCotizacion() {
        return idCotizacion;
    }

    public void setIdCotizacion(String idCotizacion) {
        this.idCotizacion = idCotizacion;
    }

    public String getImpuestoRunt() {
        return impuestoRunt;
    }

    public void setImpuestoRunt(String impuestoRunt) {
        this.impuestoRunt = impuestoRunt;
    }

    public Propietario getPropietario() {
        return propietario;
    }

    public void setPropietario(Propietario propietario) {
        this.propietario = propietario;
    }

    public String getReferenciaPago() {
        return referenciaPago;
    }

    public void setReferenciaPago(String referenciaPago) {
        this.referenciaPago = referenciaPago;
    }

    public String getValorImportePrima() {
        return valorImportePrima;
    }

    public void setValorImportePrima(String valorImportePrima) {
        this.valorImportePrima = valorImportePrima;
    }

    public String getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(String valorTotal) {
        this.valorTotal = valorTotal;
    }

    public String getValorTotalConDescuento() {
        return valorTotalConDescuento;
    }

    public void setValorTotalConDescuento(String valorTotalConDescuento) {
        this.valorTotalConDescuento = valorTotalConDescuento;
    }

    public Vehiculo getVehiculo() {
        return vehiculo;
    }

    public void setVehiculo(Vehiculo vehiculo) {
        this.vehiculo = vehiculo;
    }

    public VigenciaContrato getVigenciaContrato() {
        return vigenciaContrato;
    }

    public void setVigenciaContrato(VigenciaContrato vigenciaContrato) {
        this.vigenciaContrato = vigenciaContrato;
    }

}
