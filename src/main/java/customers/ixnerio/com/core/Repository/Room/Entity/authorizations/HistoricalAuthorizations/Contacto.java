/*
 * Contact details of a patient in the history: a document number plus nested email and phone
 * objects. The fields are public and also have accessors, so both access paths read and write the
 * same value.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contacto {
    @Expose
    @SerializedName("NumeroDocumento")
    public String numeroDocumento;
    /**
     * Email and Telefono are objects, not strings; the address and the number sit one level
     * deeper, under Correo and Numero.
     */
    @Expose
    @SerializedName("Email")
    public Email email;
    @Expose
    @SerializedName("Telefono")
    public Telefono telefono;

    public Email getEmail() {
        return email;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public Telefono getTelefono() {
        return telefono;
    }

    public void setEmail(Email email) {
        this.email = email;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public void setTelefono(Telefono telefono) {
        this.telefono = telefono;
    }
}
