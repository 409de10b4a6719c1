/*
 * Wraps one DocumentoField from the "documentoField" key together with an untyped
 * "PropertyChanged" value. Callers reach the document's values through getDocumentoField, which
 * returns null when the key is absent.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Soat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConsultarDocumentoSalidaField {

    @SerializedName("documentoField")
    @Expose
    private DocumentoField documentoField;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a map, list, string,
     * number, boolean or null. Cast only after an instanceof check.
     */
    @SerializedName("PropertyChanged")
    @Expose
    private Object propertyChanged;

    public DocumentoField getDocumentoField() {
        return documentoField;
    }

    public Object getPropertyChanged() {
        return propertyChanged;
    }

    public void setDocumentoField(DocumentoField documentoField) {
        this.documentoField = documentoField;
    }

    public void setPropertyChanged(Object propertyChanged) {
        this.propertyChanged = propertyChanged;
    }
}
