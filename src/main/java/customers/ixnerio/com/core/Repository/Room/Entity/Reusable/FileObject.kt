/*
 * Plain mutable record of a file or folder entry, all fields defaulted.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Reusable

data class FileObject(
    var name: String = "",
    var path: String? = "",
    var fileSize: Double = 0.0,
    var isFolder: Boolean = false
)
