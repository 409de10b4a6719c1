/*
 * Holds contract validity end and start dates as plain, unparsed strings.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Login

data class VigenciaContrato (
    val FechaFinal: String,
    val FechaInicio: String
)
