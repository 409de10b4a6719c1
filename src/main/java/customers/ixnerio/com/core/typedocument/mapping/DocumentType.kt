/*
 * Contract that maps a customer-type key, which may be null, to its list of document types.
 */
package customers.ixnerio.com.core.typedocument.mapping

import customers.ixnerio.com.core.typedocument.model.TypeDocumentModel

interface DocumentType {

    fun getDocumentTypeByCustomer(type: String? = null): List<TypeDocumentModel>
}
