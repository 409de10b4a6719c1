/*
 * Gson request payload carrying nullable salt and resource strings under the capitalized JSON keys
 * "Salt" and "Resource".
 */
package customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MessageRequest(
    @Expose
    @SerializedName("Salt")
    var salt: String?,
    @Expose
    @SerializedName("Resource")
    var resource: String?

)
