/*
 * Body of the create-authorization reply, holding the created case under the key Caso.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyCreateAuthorizationResponse {
    @Expose
    @SerializedName("Caso")
    public BodyResponseCaso caso;
}
