/*
 * Associated case within the authorizations request: Gson writes the beneficiario object under the
 * key Beneficiario, and omits it while it is still null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestTd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CasoAsociado {

    @SerializedName("Beneficiario")
    @Expose
    private Beneficiario beneficiario;

    public Beneficiario getBeneficiario() {
        return beneficiario;
    }

    public void setBeneficiario(Beneficiario beneficiario) {
        this.beneficiario = beneficiario;
    }
}
