/*
 * Groups a patient's email and phone contact objects, bound to the JSON keys Email and Telefono.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PacienteContacto {
    @Expose
    @SerializedName("Email")
    public ContactoEmail email;
    @Expose
    @SerializedName("Telefono")
    public ContactoTelefono telefono;
}
