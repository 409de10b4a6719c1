/*
 * Holds the untyped "error" member of the quotation reply header; Gson fills it with whatever JSON
 * shape arrives, or leaves it null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MsgRsHdr {

    @SerializedName("error")
    @Expose
    private Object error;

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

}
