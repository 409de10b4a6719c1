package customers.ixnerio.com.core.Repository.Room.Entity.Login

// Class mappeada para login
data class Rol (
    val IdClienteContrato: Int,
    val IdRol: Int,
    val NombreRol: String
)
