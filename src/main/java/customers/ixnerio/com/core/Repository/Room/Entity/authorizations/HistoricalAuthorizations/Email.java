/*
 * Holds one email address, read from the Correo key of a contact's Email object.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Email {
    @Expose
    @SerializedName("Correo")
    public String correo;
}
