/*
 * Maps a document record whose JSON keys end in "Field" onto twenty-two properties, each with a
 * getter and setter that read and write the field directly. Four are typed as String (descripcion,
 * empresa, fechaCreacion, url) and one as Boolean. The other seventeen are Object, so their
 * runtime types depend on the JSON shape Gson finds. ConsultarDocumentoSalidaField holds one
 * instance of this class, so callers reach it through that wrapper's getDocumentoField.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Soat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentoField {

    /**
     * For every Object field in this class, Gson by default turns a JSON object into a Map, an
     * array into a List, a number into Double, text into String and true or false into Boolean.
     * JSON null or a missing key gives null.
     */
    @SerializedName("clienteField")
    @Expose
    private Object clienteField;
    /**
     * Whatever the JSON holds under this key is kept as it arrives. Nothing in this class decodes
     * or converts it.
     */
    @SerializedName("contenidoField")
    @Expose
    private Object contenidoField;
    /**
     * Typed as String, so Gson's string reader accepts a JSON number or boolean here and stores
     * its text. A JSON object or array under this key makes the whole parse fail with a
     * JsonSyntaxException.
     */
    @SerializedName("descripcionDocumentoField")
    @Expose
    private String descripcionDocumentoField;
    @SerializedName("detalleField")
    @Expose
    private Object detalleField;
    @SerializedName("empresaField")
    @Expose
    private String empresaField;
    @SerializedName("estadoDocumentoField")
    @Expose
    private Object estadoDocumentoField;
    @SerializedName("extensionField")
    @Expose
    private Object extensionField;
    /**
     * Kept as the raw text from the JSON. No date parsing happens here, so callers must parse it
     * and handle whatever format arrives.
     */
    @SerializedName("fechaCreacionField")
    @Expose
    private String fechaCreacionField;
    @SerializedName("idExternoField")
    @Expose
    private Object idExternoField;
    @SerializedName("identificacionContratoField")
    @Expose
    private Object identificacionContratoField;
    @SerializedName("identificacionDocumentoField")
    @Expose
    private Object identificacionDocumentoField;
    @SerializedName("identificacionSiniestroField")
    @Expose
    private Object identificacionSiniestroField;
    /**
     * A Boolean wrapper, so it is null when the key is absent. Unboxing it in a condition such as
     * if (getLeidoFieldSpecified()) then throws NullPointerException;
     * Boolean.TRUE.equals(getLeidoFieldSpecified()) treats null as false.
     */
    @SerializedName("leidoFieldSpecified")
    @Expose
    private Boolean leidoFieldSpecified;
    @SerializedName("passwordField")
    @Expose
    private Object passwordField;
    /**
     * The only key here that is capitalised and lacks the "Field" suffix. Gson matches names
     * exactly, so a JSON key "propertyChanged" would leave this null.
     */
    @SerializedName("PropertyChanged")
    @Expose
    private Object propertyChanged;
    @SerializedName("subProductoField")
    @Expose
    private Object subProductoField;
    @SerializedName("textoMarcaDeAguaField")
    @Expose
    private Object textoMarcaDeAguaField;
    @SerializedName("tipoDocumentoField")
    @Expose
    private Object tipoDocumentoField;
    @SerializedName("tituloDocumentoField")
    @Expose
    private Object tituloDocumentoField;
    /**
     * Raw String with no URL checks. Document and Poliza carry their URLs under "url" and "Url",
     * while this class binds only "urlField".
     */
    @SerializedName("urlField")
    @Expose
    private String urlField;
    @SerializedName("versionDocumentoField")
    @Expose
    private Object versionDocumentoField;
    @SerializedName("vigenciaField")
    @Expose
    private Object vigenciaField;

    /**
     * Getters return the stored reference itself. A caller that mutates a returned Map or List
     * therefore changes this object's state.
     */
    public Object getClienteField() {
        return clienteField;
    }

    public Object getContenidoField() {
        return contenidoField;
    }

    public String getDescripcionDocumentoField() {
        return descripcionDocumentoField;
    }

    public Object getDetalleField() {
        return detalleField;
    }

    public String getEmpresaField() {
        return empresaField;
    }

    public Object getEstadoDocumentoField() {
        return estadoDocumentoField;
    }

    public Object getExtensionField() {
        return extensionField;
    }

    public String getFechaCreacionField() {
        return fechaCreacionField;
    }

    public Object getIdExternoField() {
        return idExternoField;
    }

    public Object getIdentificacionContratoField() {
        return identificacionContratoField;
    }

    public Object getIdentificacionDocumentoField() {
        return identificacionDocumentoField;
    }

    public Object getIdentificacionSiniestroField() {
        return identificacionSiniestroField;
    }

    public Boolean getLeidoFieldSpecified() {
        return leidoFieldSpecified;
    }

    public Object getPasswordField() {
        return passwordField;
    }

    public Object getPropertyChanged() {
        return propertyChanged;
    }

    public Object getSubProductoField() {
        return subProductoField;
    }

    public Object getTextoMarcaDeAguaField() {
        return textoMarcaDeAguaField;
    }

    public Object getTipoDocumentoField() {
        return tipoDocumentoField;
    }

    public Object getTituloDocumentoField() {
        return tituloDocumentoField;
    }

    public String getUrlField() {
        return urlField;
    }

    public Object getVersionDocumentoField() {
        return versionDocumentoField;
    }

    public Object getVigenciaField() {
        return vigenciaField;
    }

    /**
     * Setters accept any value, including null, with no checks. Gson does not call them; it writes
     * the fields directly by reflection.
     */
    public void setClienteField(Object clienteField) {
        this.clienteField = clienteField;
    }

    public void setContenidoField(Object contenidoField) {
        this.contenidoField = contenidoField;
    }

    public void setDescripcionDocumentoField(String descripcionDocumentoField) {
        this.descripcionDocumentoField = descripcionDocumentoField;
    }

    public void setDetalleField(Object detalleField) {
        this.detalleField = detalleField;
    }

    public void setEmpresaField(String empresaField) {
        this.empresaField = empresaField;
    }

    public void setEstadoDocumentoField(Object estadoDocumentoField) {
        this.estadoDocumentoField = estadoDocumentoField;
    }

    public void setExtensionField(Object extensionField) {
        this.extensionField = extensionField;
    }

    public void setFechaCreacionField(String fechaCreacionField) {
        this.fechaCreacionField = fechaCreacionField;
    }

    public void setIdExternoField(Object idExternoField) {
        this.idExternoField = idExternoField;
    }

    public void setIdentificacionContratoField(Object identificacionContratoField) {
        this.identificacionContratoField = identificacionContratoField;
    }

    public void setIdentificacionDocumentoField(Object identificacionDocumentoField) {
        this.identificacionDocumentoField = identificacionDocumentoField;
    }

    public void setIdentificacionSiniestroField(Object identificacionSiniestroField) {
        this.identificacionSiniestroField = identificacionSiniestroField;
    }

    public void setLeidoFieldSpecified(Boolean leidoFieldSpecified) {
        this.leidoFieldSpecified = leidoFieldSpecified;
    }

    public void setPasswordField(Object passwordField) {
        this.passwordField = passwordField;
    }

    public void setPropertyChanged(Object propertyChanged) {
        this.propertyChanged = propertyChanged;
    }

    public void setSubProductoField(Object subProductoField) {
        this.subProductoField = subProductoField;
    }

    public void setTextoMarcaDeAguaField(Object textoMarcaDeAguaField) {
        this.textoMarcaDeAguaField = textoMarcaDeAguaField;
    }

    public void setTipoDocumentoField(Object tipoDocumentoField) {
        this.tipoDocumentoField = tipoDocumentoField;
    }

    public void setTituloDocumentoField(Object tituloDocumentoField) {
        this.tituloDocumentoField = tituloDocumentoField;
    }

    public void setUrlField(String urlField) {
        this.urlField = urlField;
    }

    public void setVersionDocumentoField(Object versionDocumentoField) {
        this.versionDocumentoField = versionDocumentoField;
    }

    public void setVigenciaField(Object vigenciaField) {
        this.vigenciaField = vigenciaField;
    }
}
