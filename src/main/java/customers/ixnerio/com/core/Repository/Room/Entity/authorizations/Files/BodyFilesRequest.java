/*
 * Body of a file request, combining the canonicoAthento document descriptor, a channel string and
 * an encode flag.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Files;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyFilesRequest {
    @Expose
    @SerializedName("canonicoAthento")
    public BodyCanonicoAthento canonicoAthento;
    @Expose
    @SerializedName("channel")
    public String channel;
    /**
     * A primitive boolean, so it is sent as false when it was never set.
     */
    @Expose
    @SerializedName("encode")
    public boolean encode;
}
