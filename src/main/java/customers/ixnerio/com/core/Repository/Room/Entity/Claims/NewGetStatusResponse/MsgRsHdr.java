/*
 * Carries the "error" member of the reply header; because the field is an Object, Gson fills it
 * with whatever JSON shape arrives, or leaves it null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public  class MsgRsHdr {

    @SerializedName("error")
    @Expose
    public Object error;

    public MsgRsHdr() {
    }

    public MsgRsHdr(Object error) {
        super();
        this.error = error;
    }

}
