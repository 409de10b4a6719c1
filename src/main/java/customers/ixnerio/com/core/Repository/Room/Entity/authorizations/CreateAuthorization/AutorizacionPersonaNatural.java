/*
 * Natural person inside a beneficiary, identified by an AutorizacionIdentificacion under the key
 * Identificacion.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutorizacionPersonaNatural {
    @Expose
    @SerializedName("Identificacion")
    public AutorizacionIdentificacion Identificacion;
}
