/*
 * Wraps a single "error" value for both validation reply models, reusing the Error type declared
 * in the CustomerGetOTP response package.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MsgRsHdr {
    /**
     * The type is written fully qualified because, without an import, the simple name Error would
     * mean java.lang.Error; the field is null when the reply has no "error" key.
     */
    @Expose
    @SerializedName("error")
    private customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Response.Error error;

    public customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Response.Error getError(){ return error; }

    public void setError(customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Response.Error error){ this.error = error; }
}
