/*
 * Gson request body with a salt and a resource string, written under the capitalized keys "Salt"
 * and "Resource" while the Java fields stay lowercase.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Autentication.iDFromSalt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageRequest {

    @SerializedName("Salt")
    @Expose
    private String salt;

    @SerializedName("Resource")
    @Expose
    private String resource;

    public MessageRequest(){}

    public String getResource() {
        return resource;
    }

    public String getSalt() {
        return salt;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }
}
