/*
 * Holds four values that Gson maps to and from a JSON object keyed "digitalAssetId", "document",
 * "documentType" and "companyId". Callers fill it through the setters and read it back through the
 * getters, with no other logic or checks.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {

    /**
     * The ids are boxed Integer rather than int, so a key missing from parsed JSON leaves null
     * instead of 0. Under Gson's default settings a null id is left out of output.
     */
    @SerializedName("digitalAssetId")
    @Expose
    private Integer digitalAssetId;

    @SerializedName("document")
    @Expose
    private String document;

    @SerializedName("documentType")
    @Expose
    private String documentType;

    @SerializedName("companyId")
    @Expose
    private Integer companyId;

    public Integer getCompanyId() {
        return companyId;
    }

    public Integer getDigitalAssetId() {
        return digitalAssetId;
    }

    public String getDocument() {
        return document;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setDigitalAssetId(Integer digitalAssetId) {
        this.digitalAssetId = digitalAssetId;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }
}
