/*
 * Holds a URL string plus two untyped values, descripcionDocumento and empresa, read by Gson from
 * keys of the same names.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Soat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Document {

    /**
     * Declared as Object, so Gson's default mapping gives a Map for a JSON object, a List for an
     * array, a String, Double or Boolean for primitives, or null. Check the runtime type before
     * casting.
     */
    @SerializedName("descripcionDocumento")
    @Expose
    private Object descripcionDocumento;
    @SerializedName("empresa")
    @Expose
    private Object empresa;
    /**
     * The only typed field here. It is kept as a raw String, with no URL parsing or validation.
     */
    @SerializedName("url")
    @Expose
    private String url;

    public Object getDescripcionDocumento() {
        return descripcionDocumento;
    }

    public Object getEmpresa() {
        return empresa;
    }

    public String getUrl() {
        return url;
    }

    public void setDescripcionDocumento(Object descripcionDocumento) {
        this.descripcionDocumento = descripcionDocumento;
    }

    public void setEmpresa(Object empresa) {
        this.empresa = empresa;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
