/*
 * Header returned after a document is created, read from hyphenated "x-" keys.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.CreateDocumentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {
    /**
     * Declared as Object, so a caller must check its runtime type before casting, since a number
     * arrives as Double.
     */
    @Expose
    @SerializedName("x-RqUID")
    public Object xRqUID;
    @Expose
    @SerializedName("x-Code")
    public String xCode;
    @Expose
    @SerializedName("x-Message")
    public String xMessage;
    @Expose
    @SerializedName("x-Location")
    public Object xLocation;
}
