/*
 * Flat data record of six fields, each a non-null String, so no values are parsed here.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetClaimResponse

data class Siniestro(
	val Cobertura: String,
	val FechaAviso: String,
	val FechaSiniestro: String,
	val NumeroReclamo: String,
	val IdSucursal: String,
	val NumeroDeExpediente: String
)
