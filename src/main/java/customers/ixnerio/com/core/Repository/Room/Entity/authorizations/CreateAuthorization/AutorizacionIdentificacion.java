/*
 * Identification of a natural-person beneficiary: the document number and its type, under the keys
 * Identificacion and TipoIdentificacion.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutorizacionIdentificacion {
    @Expose
    @SerializedName("Identificacion")
    public String identificacion;
    @Expose
    @SerializedName("TipoIdentificacion")
    public String tipoIdentificacion;
}
