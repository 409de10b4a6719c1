/*
 * Holds the body of the policies request. Its keys are capitalized and matched case-sensitively,
 * so the annotation names must stay exactly as written.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {

    /**
     * These codes are Integer fields, so they go out as JSON numbers. A code left null is left out
     * of the output by default Gson.
     */
    @SerializedName("ClientType")
    @Expose
    public Integer clientType;
    @SerializedName("ConsultationType")
    @Expose
    public Integer consultationType;
    @SerializedName("DocumentType")
    @Expose
    public String documentType;
    @SerializedName("DocumentNumber")
    @Expose
    public String documentNumber;
    @SerializedName("CarPlate")
    @Expose
    public String carPlate;
    @SerializedName("ProductType")
    @Expose
    public Integer productType;

}
