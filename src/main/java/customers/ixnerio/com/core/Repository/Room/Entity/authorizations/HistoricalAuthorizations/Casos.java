/*
 * Wrapper that Gson fills from the key Caso, exposing the list as a public field with no
 * accessors.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Casos {

    @SerializedName("Caso")
    @Expose
    public List<Caso> caso;
}
