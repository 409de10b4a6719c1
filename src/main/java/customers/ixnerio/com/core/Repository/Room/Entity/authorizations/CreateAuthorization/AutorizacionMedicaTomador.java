/*
 * Tomador of a medical authorization, given only by a TomadorIdentificacion, the type the patient
 * also uses.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutorizacionMedicaTomador {
    @Expose
    @SerializedName("Identificacion")
    public TomadorIdentificacion identificacion;
}
