/*
 * Branch reference inside a claim result: a numeric id, which is null when absent, and its name.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetClaimResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sucursal {
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("nombre")
    public String nombre;
}
