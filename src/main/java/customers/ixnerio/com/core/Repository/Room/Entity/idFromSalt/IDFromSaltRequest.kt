/*
 * Gson payload holding one nullable string under the capitalized JSON key "Message".
 */
package customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IDFromSaltRequest(
    @Expose
    @SerializedName("Message")
    var message:String?
)
