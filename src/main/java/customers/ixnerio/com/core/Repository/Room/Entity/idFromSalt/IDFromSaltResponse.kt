/*
 * Gson-mapped response with a MsgRsHdrResponse header under "msgRsHdr" and a Body under "body",
 * both defaulting to null.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import customers.ixnerio.com.core.Repository.Room.Entity.Errors.MsgRsHdrResponse

data class IDFromSaltResponse(
    @Expose
    @SerializedName("msgRsHdr")
    var msgRsHdr: MsgRsHdrResponse?=null,
    @Expose
    @SerializedName("body")
    var body: Body?=null,
    var message: String? = null
)
