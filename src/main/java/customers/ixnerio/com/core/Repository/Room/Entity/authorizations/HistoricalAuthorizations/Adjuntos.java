/*
 * Attachments of a medical authorization: a total count and the list of Documento entries.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Adjuntos {
    /**
     * The count arrives as a string, so callers convert it themselves before doing any arithmetic.
     */
    @SerializedName("CantidadTotal")
    @Expose
    String cantidadTotal;

    @SerializedName("CantidadTotal")
    public String getCantidadTotal() {
        return cantidadTotal;
    }

    public void setCantidadTotal(String cantidadTotal) {
        this.cantidadTotal = cantidadTotal;
    }

    /**
     * Null until it is set or deserialized; a response without Documento leaves it null, so check
     * before iterating.
     */
    @SerializedName("Documento")
    @Expose
    private List<Documento> documento = null;

    public List<Documento> getDocumento() {
        return documento;
    }

    public void setDocumento(List<Documento> documento) {
        this.documento = documento;
    }

}
