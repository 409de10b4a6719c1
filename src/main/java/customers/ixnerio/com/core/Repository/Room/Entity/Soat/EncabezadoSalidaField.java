/*
 * Maps a response header of twelve values onto fields: ten Strings, one Boolean flagExceptionField
 * and one untyped PropertyChanged. Gson fills the fields directly by reflection and matches each
 * JSON key exactly, including the "Field" suffix. The getters and setters only read and write
 * those fields, with no checks or conversion. The rta values come as code and description strings
 * for canal and host, each stored as plain text.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Soat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncabezadoSalidaField {

    @SerializedName("categoriaField")
    @Expose
    private String categoriaField;
    @SerializedName("criticidadField")
    @Expose
    private String criticidadField;
    /**
     * Boolean wrapper, so an absent key gives null. Unboxing that null in a condition throws
     * NullPointerException, while Boolean.TRUE.equals(getFlagExceptionField()) treats it as false.
     */
    @SerializedName("flagExceptionField")
    @Expose
    private Boolean flagExceptionField;
    @SerializedName("idCorrelacionConsumidorField")
    @Expose
    private String idCorrelacionConsumidorField;
    @SerializedName("idTransaccionField")
    @Expose
    private String idTransaccionField;
    @SerializedName("metodoField")
    @Expose
    private String metodoField;
    @SerializedName("procesoField")
    @Expose
    private String procesoField;
    /**
     * Untyped, and bound only from the capitalised key "PropertyChanged". A lower-case key leaves
     * it null.
     */
    @SerializedName("PropertyChanged")
    @Expose
    private Object propertyChanged;
    /**
     * Stored as a String even when the JSON carries a number, because Gson's string reader accepts
     * numeric tokens. Codes therefore compare as text, so "0" and "00" are different values.
     */
    @SerializedName("rtaCodCanalField")
    @Expose
    private String rtaCodCanalField;
    @SerializedName("rtaCodHostField")
    @Expose
    private String rtaCodHostField;
    @SerializedName("rtaDescCanalField")
    @Expose
    private String rtaDescCanalField;
    /**
     * A null description with a non-null code is possible, since each key binds on its own with no
     * check that both are present.
     */
    @SerializedName("rtaDescHostField")
    @Expose
    private String rtaDescHostField;

    public String getCategoriaField() {
        return categoriaField;
    }

    public String getCriticidadField() {
        return criticidadField;
    }

    public Boolean getFlagExceptionField() {
        return flagExceptionField;
    }

    public String getIdCorrelacionConsumidorField() {
        return idCorrelacionConsumidorField;
    }

    public String getIdTransaccionField() {
        return idTransaccionField;
    }

    public String getMetodoField() {
        return metodoField;
    }

    public String getProcesoField() {
        return procesoField;
    }

    public Object getPropertyChanged() {
        return propertyChanged;
    }

    public String getRtaCodCanalField() {
        return rtaCodCanalField;
    }

    public String getRtaCodHostField() {
        return rtaCodHostField;
    }

    public String getRtaDescCanalField() {
        return rtaDescCanalField;
    }

    public String getRtaDescHostField() {
        return rtaDescHostField;
    }

    /**
     * Gson does not call these setters; it writes the fields directly. The setters change only the
     * field they name.
     */
    public void setCategoriaField(String categoriaField) {
        this.categoriaField = categoriaField;
    }

    public void setCriticidadField(String criticidadField) {
        this.criticidadField = criticidadField;
    }

    public void setFlagExceptionField(Boolean flagExceptionField) {
        this.flagExceptionField = flagExceptionField;
    }

    public void setIdCorrelacionConsumidorField(String idCorrelacionConsumidorField) {
        this.idCorrelacionConsumidorField = idCorrelacionConsumidorField;
    }

    public void setIdTransaccionField(String idTransaccionField) {
        this.idTransaccionField = idTransaccionField;
    }

    public void setMetodoField(String metodoField) {
        this.metodoField = metodoField;
    }

    public void setProcesoField(String procesoField) {
        this.procesoField = procesoField;
    }

    public void setPropertyChanged(Object propertyChanged) {
        this.propertyChanged = propertyChanged;
    }

    public void setRtaCodCanalField(String rtaCodCanalField) {
        this.rtaCodCanalField = rtaCodCanalField;
    }

    public void setRtaCodHostField(String rtaCodHostField) {
        this.rtaCodHostField = rtaCodHostField;
    }

    public void setRtaDescCanalField(String rtaDescCanalField) {
        this.rtaDescCanalField = rtaDescCanalField;
    }

    public void setRtaDescHostField(String rtaDescHostField) {
        this.rtaDescHostField = rtaDescHostField;
    }
}
