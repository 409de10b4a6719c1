/*
 * Pairs an identification number with its type, both kept as strings under the keys Identificacion
 * and TipoIdentificacion.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TomadorIdentificacion {
    @Expose
    @SerializedName("Identificacion")
    public String identificacion;
    @Expose
    @SerializedName("TipoIdentificacion")
    public String tipoIdentificacion;
}
