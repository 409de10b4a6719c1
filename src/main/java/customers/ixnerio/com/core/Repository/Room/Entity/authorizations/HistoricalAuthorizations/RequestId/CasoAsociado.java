/*
 * Gson model holding a single "Id" string; Gson reads fields, and this field's own name already
 * matches the key "Id".
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestId;

import com.google.gson.annotations.SerializedName;

public class CasoAsociado {

    String Id;

    @SerializedName("Id")
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
