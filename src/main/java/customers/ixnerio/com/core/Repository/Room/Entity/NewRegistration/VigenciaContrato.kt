package customers.ixnerio.com.core.Repository.Room.Entity.NewRegistration

/**
 * Keeps FechaInicio and FechaFinal as plain strings, so any date parsing falls to callers.
 */
data class VigenciaContrato(
    val FechaFinal: String,
    val FechaInicio: String
)
