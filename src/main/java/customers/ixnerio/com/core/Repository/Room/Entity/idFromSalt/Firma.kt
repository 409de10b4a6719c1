/*
 * Plain nullable triple of Id, Resource and hash, with no Gson annotations.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt

data class Firma(
    var Id: String?,
    var Resource: String?,
    var hash: String?
)
