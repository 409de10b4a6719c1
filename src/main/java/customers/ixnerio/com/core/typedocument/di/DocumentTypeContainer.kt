/*
 * Gives one shared DocumentType, a DocumentTypeImpl that is created on first access and reused for
 * every later call.
 */
package customers.ixnerio.com.core.typedocument.di

import customers.ixnerio.com.core.typedocument.mapping.DocumentType
import customers.ixnerio.com.core.typedocument.mapping.DocumentTypeImpl

object DocumentTypeContainer {

    val instanceDocumentType: DocumentType by lazy {
        DocumentTypeImpl()
    }
}
