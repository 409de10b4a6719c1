/*
 * Risk part of a new case, carrying its beneficiaries under the key Beneficiarios.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CasoRiesgo {
    @Expose
    @SerializedName("Beneficiarios")
    public AutorizacionBeneficiarios beneficiarios;
}
