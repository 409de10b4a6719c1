/*
 * Email contact holding one address under the key Correo.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactoEmail {
    @Expose
    @SerializedName("Correo")
    public String correo;
}
