/*
 * Phone contact holding one number, kept as text under the key Numero.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactoTelefono {
    @Expose
    @SerializedName("Numero")
    public String numero;
}
