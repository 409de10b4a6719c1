/*
 * Case returned after creation: its Id and its NumeroCaso, both read as text.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyResponseCaso {
    @Expose
    @SerializedName("Id")
    public String id;
    @Expose
    @SerializedName("NumeroCaso")
    public String numeroCaso;
}
