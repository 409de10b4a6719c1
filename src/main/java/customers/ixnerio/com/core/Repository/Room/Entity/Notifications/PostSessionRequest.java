/*
 * A flat set of twenty-two string values that Gson writes as one JSON object, each under the exact
 * key in its annotation. Callers fill it through the setters before sending, and the getters
 * return the same values. No field is checked, derived or defaulted, so every value sent is
 * exactly what a caller set, and any field left unset stays null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostSessionRequest {

    @SerializedName("guid")
    @Expose
    private String guid;

    /**
     * Ids travel as strings too, so a numeric id must be turned into text before it is set; the
     * JSON then gets a quoted value, "7" rather than 7.
     */
    @SerializedName("idCompania")
    @Expose
    private String idCompania;

    @SerializedName("numeroReferencia")
    @Expose
    private String numeroReferencia;

    /**
     * The key begins with a capital "C", while most keys are lower camel case. The annotation, not
     * the field name, fixes the key, so it must match the receiving side letter for letter.
     */
    @SerializedName("CodTarifa")
    @Expose
    private String CodTarifa;

    /**
     * Kept as a String, so any rounding or decimal format is up to the caller: setting "19" sends
     * "19", and setting "19.0" sends "19.0" unchanged.
     */
    @SerializedName("iva")
    @Expose
    private String iva;

    @SerializedName("moneda")
    @Expose
    private String moneda;

    @SerializedName("idCore")
    @Expose
    private String idCore;

    /**
     * Same rule as iva: the amount is sent as the exact text set, with no parsing or number check.
     */
    @SerializedName("valor")
    @Expose
    private String valor;

    /**
     * The four name parts are separate keys. An unset part stays null and, under Gson's default
     * settings, is left out of the JSON rather than sent as an empty string.
     */
    @SerializedName("primerNombre")
    @Expose
    private String primerNombre;

    @SerializedName("segundoNombre")
    @Expose
    private String segundoNombre;

    @SerializedName("primerApellido")
    @Expose
    private String primerApellido;

    @SerializedName("segundoApellido")
    @Expose
    private String segundoApellido;

    @SerializedName("tipoDocumento")
    @Expose
    private String tipoDocumento;

    @SerializedName("numeroDocumento")
    @Expose
    private String numeroDocumento;

    @SerializedName("emailCliente")
    @Expose
    private String emailCliente;

    @SerializedName("idRamoCore")
    @Expose
    private String idRamoCore;

    @SerializedName("referencia")
    @Expose
    private String referencia;

    @SerializedName("franquicia")
    @Expose
    private String franquicia;

    /**
     * Plain text, with no URL check or encoding applied here.
     */
    @SerializedName("urlRedirect")
    @Expose
    private String urlRedirect;

    /**
     * Like CodTarifa and Placa, written under a capitalised key, and its field name also starts
     * with a capital letter.
     */
    @SerializedName("Firma")
    @Expose
    private String Firma;

    @SerializedName("idPortalOrigen")
    @Expose
    private String idPortalOrigen;

    @SerializedName("Placa")
    @Expose
    private String Placa;

    public String getCodTarifa() {
        return CodTarifa;
    }

    public String getEmailCliente() {
        return emailCliente;
    }

    public String getFirma() {
        return Firma;
    }

    public String getFranquicia() {
        return franquicia;
    }

    public String getGuid() {
        return guid;
    }

    public String getIdCompania() {
        return idCompania;
    }

    public String getIdCore() {
        return idCore;
    }

    public String getIdPortalOrigen() {
        return idPortalOrigen;
    }

    public String getIdRamoCore() {
        return idRamoCore;
    }

    public String getIva() {
        return iva;
    }

    public String getMoneda() {
        return moneda;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public String getNumeroReferencia() {
        return numeroReferencia;
    }

    public String getPlaca() {
        return Placa;
    }

    public String getPrimerApellido() {
        return primerApellido;
    }

    public String getPrimerNombre() {
        return primerNombre;
    }

    public String getReferencia() {
        return referencia;
    }

    public String getSegundoApellido() {
        return segundoApellido;
    }

    public String getSegundoNombre() {
        return segundoNombre;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public String getUrlRedirect() {
        return urlRedirect;
    }

    public String getValor() {
        return valor;
    }

    /**
     * The parameter name differs in case from the field, so the bare assignment reaches the field
     * without "this."; the same holds for setFirma and setPlaca.
     */
    public void setCodTarifa(String codTarifa) {
        CodTarifa = codTarifa;
    }

    public void setEmailCliente(String emailCliente) {
        this.emailCliente = emailCliente;
    }

    public void setFirma(String firma) {
        Firma = firma;
    }

    public void setFranquicia(String franquicia) {
        this.franquicia = franquicia;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setIdCompania(String idCompania) {
        this.idCompania = idCompania;
    }

    public void setIdCore(String idCore) {
        this.idCore = idCore;
    }

    public void setIdPortalOrigen(String idPortalOrigen) {
        this.idPortalOrigen = idPortalOrigen;
    }

    public void setIdRamoCore(String idRamoCore) {
        this.idRamoCore = idRamoCore;
    }

    public void setIva(String iva) {
        this.iva = iva;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public void setNumeroReferencia(String numeroReferencia) {
        this.numeroReferencia = numeroReferencia;
    }

    public void setPlaca(String placa) {
        Placa = placa;
    }

    public void setPrimerApellido(String primerApellido) {
        this.primerApellido = primerApellido;
    }

    public void setPrimerNombre(String primerNombre) {
        this.primerNombre = primerNombre;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public void setSegundoApellido(String segundoApellido) {
        this.segundoApellido = segundoApellido;
    }

    public void setSegundoNombre(String segundoNombre) {
        this.segundoNombre = segundoNombre;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public void setUrlRedirect(String urlRedirect) {
        this.urlRedirect = urlRedirect;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
