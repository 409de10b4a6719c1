/*
 * Another holder for policy entries under the key list, with the same shape as Body.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("list")
    @Expose
    public java.util.List<List> list = null;

}
