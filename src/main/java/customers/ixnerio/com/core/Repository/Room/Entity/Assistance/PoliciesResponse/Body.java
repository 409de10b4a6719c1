/*
 * The element type is this package's own List class, so java.util.List has to be written out in
 * full.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {

    @SerializedName("list")
    @Expose
    public java.util.List<List> list = null;

}
