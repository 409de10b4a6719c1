/*
 * Holds one flat record of policy, vehicle, branch and agent values that Gson maps from a JSON
 * object. All seventeen fields are Strings, read and written through plain accessors with no
 * validation, so a year or document number arrives as text and a key missing from the JSON leaves
 * its field null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.InsuranceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Entry {

    /**
     * The keys mix casing styles, such as "Nro_Poliza" beside "Nro_documento" and "cod_suc" beside
     * "Desc_suc"; Gson matches them exactly, so each must be copied character for character or the
     * field silently stays null.
     */
    @Expose
    @SerializedName("Ano_carro")
    private String anoCarro;

    @Expose
    @SerializedName("Asistencia en Viaje")
    private String asistenciaEnViaje;

    @Expose
    @SerializedName("Chasis_carro")
    private String chasisCarro;

    @Expose
    @SerializedName("cod_suc")
    private String codSuc;

    @Expose
    @SerializedName("Codigo_Fasecolda")
    private String codigoFasecolda;

    @Expose
    @SerializedName("Desc_suc")
    private String descSuc;

    @Expose
    @SerializedName("Marca_carro")
    private String marcaCarro;

    @Expose
    @SerializedName("Modelo_carro")
    private String modeloCarro;

    @Expose
    @SerializedName("Nom_Agente")
    private String nomAgente;

    @Expose
    @SerializedName("Nombre")
    private String nombre;

    @Expose
    @SerializedName("Nro_doc_Agente")
    private String nroDocAgente;

    /**
     * Distinct from the "Nro_doc_Agente" key; swapping the two annotations would exchange the
     * values without any error, since both are plain strings.
     */
    @Expose
    @SerializedName("Nro_documento")
    private String nroDocumento;

    @Expose
    @SerializedName("Nro_Poliza")
    private String nroPoliza;

    /**
     * Vehiculo maps the same "Placa" key, but the two classes are unrelated here and nothing
     * copies a value between them.
     */
    @Expose
    @SerializedName("Placa")
    private String placa;

    @Expose
    @SerializedName("Tipo_asistencia")
    private String tipoAsistencia;

    @Expose
    @SerializedName("Tipo_Poliza")
    private String tipoPoliza;

    @Expose
    @SerializedName("Tipo_vehiculo")
    private String tipoVehiculo;


    /**
     * Returns the year as text; a caller that needs a number must parse it and handle null or
     * non-numeric values.
     */
    public String getAnoCarro() {
        return anoCarro;
    }

    public String getAsistenciaEnViaje() {
        return asistenciaEnViaje;
    }

    public String getChasisCarro() {
        return chasisCarro;
    }

    public String getCodSuc() {
        return codSuc;
    }

    public String getCodigoFasecolda() {
        return codigoFasecolda;
    }

    public String getDescSuc() {
        return descSuc;
    }

    public String getMarcaCarro() {
        return marcaCarro;
    }

    public String getModeloCarro() {
        return modeloCarro;
    }

    public String getNomAgente() {
        return nomAgente;
    }

    public String getNombre() {
        return nombre;
    }

    public String getNroDocAgente() {
        return nroDocAgente;
    }

    public String getNroDocumento() {
        return nroDocumento;
    }

    public String getNroPoliza() {
        return nroPoliza;
    }

    public String getPlaca() {
        return placa;
    }

    public String getTipoAsistencia() {
        return tipoAsistencia;
    }

    public String getTipoPoliza() {
        return tipoPoliza;
    }

    public String getTipoVehiculo() {
        return tipoVehiculo;
    }

    /**
     * Setters assign without checks; a null stored here is left out when Gson serializes the
     * object unless it is configured to write nulls.
     */
    public void setAnoCarro(String anoCarro) {
        this.anoCarro = anoCarro;
    }

    public void setAsistenciaEnViaje(String asistenciaEnViaje) {
        this.asistenciaEnViaje = asistenciaEnViaje;
    }

    public void setChasisCarro(String chasisCarro) {
        this.chasisCarro = chasisCarro;
    }

    public void setCodSuc(String codSuc) {
        this.codSuc = codSuc;
    }

    public void setCodigoFasecolda(String codigoFasecolda) {
        this.codigoFasecolda = codigoFasecolda;
    }

    public void setDescSuc(String descSuc) {
        this.descSuc = descSuc;
    }

    public void setMarcaCarro(String marcaCarro) {
        this.marcaCarro = marcaCarro;
    }

    public void setModeloCarro(String modeloCarro) {
        this.modeloCarro = modeloCarro;
    }

    public void setNomAgente(String nomAgente) {
        this.nomAgente = nomAgente;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setNroDocAgente(String nroDocAgente) {
        this.nroDocAgente = nroDocAgente;
    }

    public void setNroDocumento(String nroDocumento) {
        this.nroDocumento = nroDocumento;
    }

    public void setNroPoliza(String nroPoliza) {
        this.nroPoliza = nroPoliza;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public void setTipoAsistencia(String tipoAsistencia) {
        this.tipoAsistencia = tipoAsistencia;
    }

    public void setTipoPoliza(String tipoPoliza) {
        this.tipoPoliza = tipoPoliza;
    }

    public void setTipoVehiculo(String tipoVehiculo) {
        this.tipoVehiculo = tipoVehiculo;
    }
}
