/*
 * Holds one phone number as a string, so leading zeros and symbols are kept as sent.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Telefono {
    @Expose
    @SerializedName("Numero")
    public String numero;
}
