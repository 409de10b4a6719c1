/*
 * Holds one policy record from the policies response: insured person, holder, branch, product,
 * validity period, vehicle and service details in one flat set of fields. Inside this package the
 * class name hides java.util.List, so code here that needs lists must use the qualified name.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class List {

    @SerializedName("insuredName")
    @Expose
    public String insuredName;
    @SerializedName("insuredSurname")
    @Expose
    public String insuredSurname;
    @SerializedName("insuredDocumentType")
    @Expose
    public String insuredDocumentType;
    @SerializedName("insuredDocumentNumber")
    @Expose
    public String insuredDocumentNumber;
    @SerializedName("holderName")
    @Expose
    public String holderName;
    @SerializedName("holderDocumentType")
    @Expose
    public String holderDocumentType;
    @SerializedName("holderDocumentNumber")
    @Expose
    public String holderDocumentNumber;
    /**
     * Branch and product codes are boxed Integer, so an absent code is null rather than 0. Their
     * text descriptions come in separate fields.
     */
    @SerializedName("branchCode")
    @Expose
    public Integer branchCode;
    @SerializedName("branchDesc")
    @Expose
    public String branchDesc;
    @SerializedName("productCode")
    @Expose
    public Integer productCode;
    @SerializedName("productDesc")
    @Expose
    public String productDesc;
    @SerializedName("policyNumber")
    @Expose
    public String policyNumber;
    /**
     * Validity dates stay as raw strings with no parsing, so comparing or checking them needs an
     * explicit parse first.
     */
    @SerializedName("startDateValidity")
    @Expose
    public String startDateValidity;
    @SerializedName("finalDateValidity")
    @Expose
    public String finalDateValidity;
    @SerializedName("carPlate")
    @Expose
    public String carPlate;
    @SerializedName("carType")
    @Expose
    public String carType;
    @SerializedName("carBrand")
    @Expose
    public String carBrand;
    @SerializedName("carModel")
    @Expose
    public String carModel;
    @SerializedName("carColour")
    @Expose
    public String carColour;
    /**
     * The year is held as text, so any arithmetic on it needs an explicit parse.
     */
    @SerializedName("carYear")
    @Expose
    public String carYear;
    @SerializedName("carChassis")
    @Expose
    public String carChassis;
    @SerializedName("codeFasecolda")
    @Expose
    public String codeFasecolda;
    @SerializedName("service")
    @Expose
    public String service;
    @SerializedName("assistanceType")
    @Expose
    public String assistanceType;
    @SerializedName("freeTransit")
    @Expose
    public String freeTransit;
    @SerializedName("policyType")
    @Expose
    public String policyType;
    /**
     * This field is typed Object, so Gson stores whatever JSON value arrives, whether a String,
     * Double, Boolean, list or map. Check its runtime type before casting.
     */
    @SerializedName("notApplyService")
    @Expose
    public Object notApplyService;

}
