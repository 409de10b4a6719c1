/*
 * Describes one list in the authorization types reply: the search key that names it, whether it
 * was found, and its result entries.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.AuthorizationsTypes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.ListSearchKey;

import java.util.List;

public class AuthorizationsTypesAttribute {
    @Expose
    @SerializedName("listSearchKey")
    public ListSearchKey listSearchKey;
    /**
     * A reply without the founded key leaves this false.
     */
    @Expose
    @SerializedName("founded")
    public boolean founded;
    @Expose
    @SerializedName("listResults")
    public List<AuthorizationsTypes> listResults;
}
