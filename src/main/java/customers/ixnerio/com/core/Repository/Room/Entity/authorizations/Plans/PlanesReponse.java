/*
 * Gson model for one plan: its name, icon number and plan number, all kept as strings.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Plans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanesReponse {

    @SerializedName("NombrePlan")
        @Expose
    public String nombrePlan;

    /**
     * Because this is a String, a numeric JSON value for this key is read as text.
     */
    @SerializedName("NumeroIcono")
        @Expose
    public String numeroIcono;

    @SerializedName("NumeroPlan")
        @Expose
    public String numeroPlan;
}
