/*
 * Address of a medical authorization, which holds only the city as a TomadorCiudad.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutorizacionMedicaDireccion {
    @Expose
    @SerializedName("Ciudad")
    public TomadorCiudad ciudad;
}
