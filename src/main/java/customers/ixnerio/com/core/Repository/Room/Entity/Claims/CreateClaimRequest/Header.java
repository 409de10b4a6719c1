/*
 * Request header model. Each SerializedName holds a hyphenated key such as "x-RqUID", which a Java
 * field name cannot contain.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.CreateClaimRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {
    @Expose
    @SerializedName("x-Channel")
    public String xChannel;
    @Expose
    @SerializedName("x-Date")
    public String xDate;
    @Expose
    @SerializedName("x-RqUID")
    public String xRqUID;
    @Expose
    @SerializedName("x-Name")
    public String xName;
}
