/*
 * One entry of the beneficiary list, wrapping the person under the key PersonaNatural.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Beneficiario {
    @Expose
    @SerializedName("PersonaNatural")
    public AutorizacionPersonaNatural personaNatural;

}
