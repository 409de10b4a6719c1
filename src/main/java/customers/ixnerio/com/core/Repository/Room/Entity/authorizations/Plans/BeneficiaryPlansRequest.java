/*
 * Request for a beneficiary's plans. Tipo takes a description from
 * ConstantListCore.typesDocuments, such as CedulaDeExtranjeria for id 2, and Identificacion takes
 * the document number.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Plans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sent as Base64 of its JSON: the beneficiary's document type name (e.g. "CedulaDeCiudadania") and number.
 */
public class BeneficiaryPlansRequest {

    @SerializedName("Tipo")
    @Expose
    private String tipo;

    /**
     * Kept as a String so the number is encoded exactly as typed, leading zeros included.
     */
    @SerializedName("Identificacion")
    @Expose
    private String identificacion;

    public String getTipo() {
        return tipo;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }
}
