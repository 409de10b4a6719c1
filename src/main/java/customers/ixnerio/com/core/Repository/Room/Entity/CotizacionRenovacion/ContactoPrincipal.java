/*
 * Groups the main contact data held by Propietario as three nested objects that Gson reads from
 * "CelularPersonal", "Email" and "TelefonoPersonal". Each one is its own type, so reading a value
 * takes two steps, as in getTelefonoPersonal().getNumero(), and the first step returns null when
 * its key is missing from the reply.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactoPrincipal {

    @SerializedName("CelularPersonal")
    @Expose
    private CelularPersonal celularPersonal;
    @SerializedName("Email")
    @Expose
    private Email email;
    @SerializedName("TelefonoPersonal")
    @Expose
    private TelefonoPersonal telefonoPersonal;

    public CelularPersonal getCelularPersonal() {
        return celularPersonal;
    }

    public void setCelularPersonal(CelularPersonal celularPersonal) {
        this.celularPersonal = celularPersonal;
    }

    public Email getEmail() {
        return email;
    }

    public void setEmail(Email email) {
        this.email = email;
    }

    public TelefonoPersonal getTelefonoPersonal() {
        return telefonoPersonal;
    }

    public void setTelefonoPersonal(TelefonoPersonal telefonoPersonal) {
        this.telefonoPersonal = telefonoPersonal;
    }

}
