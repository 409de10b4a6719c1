/*
 * Holds a city name plus a nested department object; both objects use the key Nombre at their own
 * level of the JSON.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TomadorCiudad {
    @Expose
    @SerializedName("Departamento")
    public TomadorDepartamento departamento;
    @Expose
    @SerializedName("Nombre")
    public String nombre;
}
