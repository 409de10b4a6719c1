/*
 * One notification entry as Gson reads it from the reply list. Every field is a string, including
 * the read flag and an embedded JSON text under "JsonSetting". getConfigurationJSON turns that
 * text into a JSONObject on demand, while the other accessors only read or replace the raw fields.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Notifications.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationResponse {
    @Expose
    @SerializedName("DescripcionPaso")
    private String descripcionPaso;
    @Expose
    @SerializedName("Fecha")
    private String fecha;
    @Expose
    @SerializedName("IdExterno")
    private String idExterno;
    @Expose
    @SerializedName("IdNotificacion")
    private String idNotificacion;
    @Expose
    @SerializedName("IdPaso")
    private String idPaso;
    /**
     * Kept as raw text and parsed only by getConfigurationJSON, so edits to the returned object do
     * not change this string.
     */
    @Expose
    @SerializedName("JsonSetting")
    private String jsonSetting;
    @Expose
    @SerializedName("Mensaje")
    private String mensaje;
    @Expose
    @SerializedName("Titulo")
    private String titulo;
    /**
     * A string, not a Boolean, so compare it as text. The initializer runs in the implicit no-arg
     * constructor Gson uses, so an entry without "EsLeido" reads as "false".
     */
    @Expose
    @SerializedName("EsLeido")
    private String esLeido = "false";

    /**
     * Builds a fresh object on each call and never returns null. {"a":1} yields an object holding
     * a=1. A null field, text such as "abc", or an array such as "[1]" all end in an empty object,
     * so callers can't tell a missing setting from a malformed one.
     */
    public JSONObject getConfigurationJSON() {
        if (this.jsonSetting != null) {
            try {
                JSONObject configuration = new JSONObject(getJsonSetting());
                return configuration;
            } catch (JSONException e) {
                return new JSONObject();
            }
        } else {
            return new JSONObject();
        }
    }

    public String getDescripcionPaso() {
        return this.descripcionPaso;
    }

    public String getEsLeido() {
        return this.esLeido;
    }

    public String getFecha() {
        return this.fecha;
    }

    public String getIdExterno() {
        return this.idExterno;
    }

    public String getIdNotificacion() {
        return this.idNotificacion;
    }

    public String getIdPaso() {
        return this.idPaso;
    }

    public String getJsonSetting() {
        return this.jsonSetting;
    }

    public String getMensaje() {
        return this.mensaje;
    }

    public String getTitulo() {
        return this.titulo;
    }

    public void setDescripcionPaso(String descripcionPaso) {
        this.descripcionPaso = descripcionPaso;
    }

    public void setEsLeido(String esLeido) {
        this.esLeido = esLeido;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setIdExterno(String idExterno) {
        this.idExterno = idExterno;
    }

    public void setIdNotificacion(String idNotificacion) {
        this.idNotificacion = idNotificacion;
    }

    public void setIdPaso(String idPaso) {
        this.idPaso = idPaso;
    }

    public void setJsonSetting(String jsonSetting) {
        this.jsonSetting = jsonSetting;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }
}
