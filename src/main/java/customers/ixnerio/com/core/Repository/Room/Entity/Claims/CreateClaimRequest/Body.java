/*
 * Gson model for the body of a create-claim request. It holds the event data, optional third-party
 * data, the claimant's contact and identity fields, and a list of field/value details. Every
 * scalar is a String, so flags such as ThirdPartyInvolved and SendMail travel as JSON text in
 * whatever form the caller sets.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.CreateClaimRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Body {

    /**
     * The JSON keys are capitalized, so the SerializedName values, not the Java names, set the
     * wire names. A Gson left at its defaults drops any field that is still null from the output.
     */
    @Expose
    @SerializedName("ClaimTypology")
    public String claimTypology;
    @Expose
    @SerializedName("ClaimTypeId")
    public String claimTypeId;
    @Expose
    @SerializedName("ClaimDate")
    public String claimDate;           //Fecha del evento
    @Expose
    @SerializedName("ClaimDescription")
    public String claimDescription;    //Descripcion libre
    @Expose
    @SerializedName("ThirdPartyInvolved")
    public String thirdPartyInvolved;  //Indica si hay tercero involucrado
    @Expose
    @SerializedName("ThirdPartyFullName")
    public String thirdPartyFullName;  //Nombre completo del tercero involucrado
    @Expose
    @SerializedName("ThirdPartyDocumentType")
    public String thirdPartyDocumentType;
    @Expose
    @SerializedName("ThirdPartyDocument")
    public String thirdPartyDocument;
    @Expose
    @SerializedName("ThirdPartyPhone")
    public String thirdPartyPhone;
    @Expose
    @SerializedName("ContactPhone")
    public String contactPhone;        //contacto telefonico, celular
    @Expose
    @SerializedName("ContactAddress")
    public String contactAddress;      //descripcion libre direccion
    @Expose
    @SerializedName("Email")
    public String email;
    @Expose
    @SerializedName("City")
    public String city;
    @Expose
    @SerializedName("DocumentType")
    public String documentType;
    @Expose
    @SerializedName("Document")
    public String document;
    @Expose
    @SerializedName("FullName")
    public String fullName;
    /**
     * ClaimDetails has no Gson annotations, so each entry's keys come from its field names.
     */
    @Expose
    @SerializedName("ClaimDetails")
    public List<ClaimDetails> claimDetails;
    @Expose
    @SerializedName("Platform")
    public String platform;
    @Expose
    @SerializedName("ProductId")
    public String productId;
    @Expose
    @SerializedName("SendMail")
    public String sendMail;

}
