/*
 * Carries only a department name, read from the Nombre key inside a city's Departamento object.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TomadorDepartamento {
    @Expose
    @SerializedName("Nombre")
    public String nombre;
}
