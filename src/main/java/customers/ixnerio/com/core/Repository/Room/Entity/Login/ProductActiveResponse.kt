/*
 * Top-level response object, read from ProductActiveResponse through Body, Grupo and
 * ContratosAsociados down to each Contrato.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Login

data class ProductActiveResponse(
    val MsgRsHdr: MsgRsHdr,
    val body: Body

)
