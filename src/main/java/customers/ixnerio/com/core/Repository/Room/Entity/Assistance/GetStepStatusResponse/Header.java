/*
 * Reads the response header into string fields. Each field's hyphenated key comes from its
 * annotation because such keys cannot be Java field names.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetStepStatusResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {

    @SerializedName("x-Code")
    @Expose
    public String xCode;
    @SerializedName("x-RqUID")
    @Expose
    public String xRqUID;
    @SerializedName("x-Message")
    @Expose
    public String xMessage;
    @SerializedName("x-Location")
    @Expose
    public String xLocation;

}
