/*
 * Maps an email-validation reply onto nullable mutable fields, and @SerializedName binds JSON keys
 * such as "exists" to differently named properties.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.validateEmail

import com.google.gson.annotations.SerializedName

class ValidateEmailResponse {
    @SerializedName("MsgRsHdr")
    var msgRsHdr: MsgRsHdr? = null

    @SerializedName("body")
    var body: Body? = null

    /**
     * Inside this class, the nested MsgRsHdr, Body and Result shadow the package-level types of
     * the same names.
     */
    class MsgRsHdr {
        @SerializedName("error")
        var error: String? = null

    }

    class Body {
        @SerializedName("result")
        var result: List<Result>? = null
    }

    class Result {
        @SerializedName("exists")
        var isExists: Boolean  = false
    }
}
