package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.RegistryUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of the user-registry result list.
 */
public class Result {

    /**
     * A primitive boolean, so an entry without update reads as false rather than null.
     */
    @SerializedName("update")
    @Expose
    private boolean update;

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
