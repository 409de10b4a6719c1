/*
 * Wraps the ContactoPrincipal object of the JSON in a single field that Gson fills by key; a
 * missing key leaves it null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerAPIResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cliente {

    @SerializedName("ContactoPrincipal")
    @Expose
    private ContactoPrincipal contactoPrincipal;

    public ContactoPrincipal getContactoPrincipal() {
        return contactoPrincipal;
    }

    public void setContactoPrincipal(ContactoPrincipal contactoPrincipal) {
        this.contactoPrincipal = contactoPrincipal;
    }
}
