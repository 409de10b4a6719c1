/*
 * Body of the create-authorization request; its single field holds the whole case under the key
 * Caso and stays null until setCaso runs.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyCreateAuthorizationRequest {
    @Expose
    @SerializedName("Caso")
    private BodyCaso caso;

    public BodyCaso getCaso() {
        return caso;
    }

    public void setCaso(BodyCaso caso) {
        this.caso = caso;
    }
}
