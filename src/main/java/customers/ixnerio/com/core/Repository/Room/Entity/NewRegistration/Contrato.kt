/*
 * Record of one contract, mixing scalar fields with nested product, subproduct, roles and validity
 * objects. Id types differ: client and contract ids are strings, while state, branch and line ids
 * are Int.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.NewRegistration

data class Contrato(
        val Estado: String,
        val IdCliente: String,
        val IdContrato: String,
        val IdEstado: Int,
        val IdRamo: Int,
        val IdSurcursal: Int,
        val ImportePrima: String,
        val LineaNegocio: String,
        val NombreSurcursal: String,
        val NroPoliza: String,
        val PagosHabilitados: Boolean,
        val Producto: Producto,
        val Ramo: String,
        val Roles: Roles,
        val SubProducto: SubProducto,
        val VigenciaContrato: VigenciaContrato
)
