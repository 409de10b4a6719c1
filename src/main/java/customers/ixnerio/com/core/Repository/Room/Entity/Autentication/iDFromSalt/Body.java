/*
 * Gson model carrying a single string under the JSON key "id". The field stays null when the key
 * is absent.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Autentication.iDFromSalt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
