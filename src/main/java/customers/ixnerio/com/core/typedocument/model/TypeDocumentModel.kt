/*
 * Immutable record of one document type, looked up by its id or its param code.
 */
package customers.ixnerio.com.core.typedocument.model

data class TypeDocumentModel(
    val id: Int,
    val description: String,
    val param: String,
    val name: String
)
