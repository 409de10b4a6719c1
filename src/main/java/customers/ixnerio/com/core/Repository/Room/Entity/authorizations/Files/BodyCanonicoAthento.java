/*
 * Describes a document to store: a CRM channel string and the params object carrying its type,
 * audit and properties.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Files;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyCanonicoAthento {
    @Expose
    @SerializedName("crmChannel")
    public String crmChannel;
    @Expose
    @SerializedName("params")
    public CanonicoAthentoParams params;
}
