/*
 * Body of the historical authorizations response, holding the single object found under the Casos
 * key.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyResponseHistorical {
    @Expose
    @SerializedName("Casos")
    public Casos casos;

    public Casos getCasos() {
        return casos;
    }

    public void setCasos(Casos casos) {
        this.casos = casos;
    }

}
