/*
 * Chooses which document types a customer type sees by picking ids from the fixed catalogue,
 * keeping the order of the requested ids.
 */
package customers.ixnerio.com.core.typedocument.mapping

import customers.ixnerio.com.core.typedocument.data.getAllDocumentType
import customers.ixnerio.com.core.typedocument.model.TypeDocumentModel

class DocumentTypeImpl : DocumentType {

    /**
     * Appends the catalogue entries that match each id in turn. Ids without an entry add nothing,
     * so legal_persson_list, which asks for 3, ends with five items.
     */
    private fun filterList(id: List<Int>) = arrayListOf<TypeDocumentModel>().also {
        id.forEach { index ->
            it += getAllDocumentType().filter { item ->
                index == item.id
            }
        }
    }

    override fun getDocumentTypeByCustomer(type: String?): List<TypeDocumentModel> {
        return when (type) {
            "natural_persson_list" -> {
                filterList(listOf(0, 1, 2, 6, 9))
            }
            "legal_persson_list" -> {
                filterList(listOf(0, 2, 3, 4, 6, 9))
            }
            "generic_document_type_list" -> {
                filterList(listOf(0, 1, 2, 4, 5, 6, 7, 8, 9))
            }
            "schedule_document_type" -> {
                 filterList(listOf(0, 1, 2, 3, 6, 7, 8, 9))
            }
            else -> {
                getAllDocumentType()
            }
        }
    }

}
