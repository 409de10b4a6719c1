/*
 * Gson model wrapping a list of Beneficiario read from the key "Beneficiario". The list is null
 * when the key is absent, so callers must check before iterating.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.BeneficiariesLaboratoryResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Beneficiarios {

    @SerializedName("Beneficiario")
    @Expose
    private List<Beneficiario> beneficiario;

    public List<Beneficiario> getBeneficiario() {
        return beneficiario;
    }

    public void setBeneficiario(List<Beneficiario> beneficiario) {
        this.beneficiario = beneficiario;
    }
}
