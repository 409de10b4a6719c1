/*
 * Middle layer of the beneficiaries response: Gson places the object found under the
 * "Beneficiarios" key here, and a null reference means that key was missing or null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.BeneficiariesLaboratoryResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyBeneficiariesLaboratoryResultsResponse
{
    @Expose
    @SerializedName("Beneficiarios")
    private Beneficiarios beneficiarios;

    public Beneficiarios getBeneficiarios() {
        return beneficiarios;
    }

    public void setBeneficiarios(Beneficiarios beneficiarios) {
        this.beneficiarios = beneficiarios;
    }

}
