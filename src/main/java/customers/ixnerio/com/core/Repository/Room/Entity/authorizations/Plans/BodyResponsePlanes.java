/*
 * Gson model for the plans body: a public list read from "Planes", which stays null when the key
 * is absent.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Plans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BodyResponsePlanes {

    @SerializedName("Planes")
        @Expose
    public List<PlanesReponse> planes;
}
