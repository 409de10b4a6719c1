/*
 * Defines the fixed catalogue of document types that the rest of this package filters by id.
 */
package customers.ixnerio.com.core.typedocument.data

import customers.ixnerio.com.core.typedocument.model.TypeDocumentModel

/**
 * Builds a new list on each call. Ids 3 and 5 have no entry, and id 0 is the placeholder.
 */
fun getAllDocumentType() = listOf(
    TypeDocumentModel(0, "Selecciona", "X", "Selecciona"),
    TypeDocumentModel(1, "CedulaDeCiudadania", "CC", "Cédula de Ciudadanía"),
    TypeDocumentModel(2, "CedulaDeExtranjeria", "CE", "Cédula de Extranjería"),
    TypeDocumentModel(4, "NIT", "NIT", "Nit (Sin dígito de verificación)"),
    TypeDocumentModel(6, "PA", "PA",  "Pasaporte"),
    TypeDocumentModel(7, "RegistroCivil", "RC",  "Registro Civil"),
    TypeDocumentModel(8, "TarjetaDeIdentidad", "TI",  "Tarjeta de Identidad"),
    TypeDocumentModel(9, "PermisoProteccionTemporal", "PT",  "Permiso Temporal")
)
