/*
 * Body of the beneficiaries reply: Gson turns the JSON array under Beneficiarios into a list of
 * Beneficiaries, one element per array entry. The list is null, not empty, when the key is
 * missing.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Beneficiaries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BodyBeneficiariesResponse {

    @SerializedName("Beneficiarios")
    @Expose
    private List<Beneficiaries> beneficiaries;

    public List<Beneficiaries> getBeneficiaries() {
        return beneficiaries;
    }

    public void setBeneficiaries(List<Beneficiaries> beneficiaries) {
        this.beneficiaries = beneficiaries;
    }
}
