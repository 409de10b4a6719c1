/*
 * Holds the body of the step-status request JSON. Each field is written under the lowercase key
 * named in its annotation.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetStepStatusRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {

    @SerializedName("document")
    @Expose
    public String document;
    @SerializedName("idOriginSystem")
    @Expose
    public String idOriginSystem;
    @SerializedName("documentType")
    @Expose
    public String documentType;
    @SerializedName("processId")
    @Expose
    public String processId;

}
