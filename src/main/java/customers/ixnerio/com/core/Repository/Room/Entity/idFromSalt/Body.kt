/*
 * Gson-mapped wrapper carrying one nullable id, read from the JSON key "id".
 */
package customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Body(
    @Expose
    @SerializedName("id")
    var id: String?
)
