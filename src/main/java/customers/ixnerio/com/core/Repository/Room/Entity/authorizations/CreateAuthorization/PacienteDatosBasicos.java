/*
 * Holds a patient's surname and given name as plain strings, bound to the JSON keys Apellido and
 * Nombre.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PacienteDatosBasicos {
    @Expose
    @SerializedName("Apellido")
    public String apellido;
    @Expose
    @SerializedName("Nombre")
    public String nombre;
}
