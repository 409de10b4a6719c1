/*
 * Carries one flag read from the "create" key of the reply body.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.RegistryUser.CreateUserNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * As a primitive boolean, an absent "create" key leaves this false rather than null.
     */
    @SerializedName("create")
    @Expose
    private boolean create;

    public boolean iscreate() {
        return create;
    }

    /**
     * Writes the create flag that iscreate returns.
     */
    public void setUpdate(boolean create) {
        this.create = create;
    }

}
