/*
 * Patient data in a history case, limited to the Contacto object that carries the document number,
 * email and phone.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Paciente {
    @Expose
    @SerializedName("Contacto")
    public Contacto contacto;

    public Contacto getContacto() {
        return contacto;
    }

    public void setContacto(Contacto contacto) {
        this.contacto = contacto;
    }
}
