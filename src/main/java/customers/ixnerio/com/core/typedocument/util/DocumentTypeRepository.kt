package customers.ixnerio.com.core.typedocument.util

import customers.ixnerio.com.core.typedocument.mapping.DocumentType
import customers.ixnerio.com.core.typedocument.model.TypeDocumentModel

class DocumentTypeRepository(private val documentType: DocumentType) {


    /*This function retrieves the ID of a certain type given its param name */
    fun getDocumentTypeId(searchId: String, costumerType: String): Int {
        // Matches param ignoring case. Throws NoSuchElementException when no entry matches for
        // that customer type.
        return documentType.getDocumentTypeByCustomer(costumerType)
            .filter{it.param.equals(searchId, ignoreCase = true)}.first().id
    }

    /*Returns the list of document types for the given customer type
    * */
    fun getListDocumentType(customerType: String): List<TypeDocumentModel> {
        return documentType.getDocumentTypeByCustomer(customerType)
    }

    /*Returns the names of the document types for the given customer type
     */
    fun getNameDocumentType(customerType: String): ArrayList<String> {
        // Names keep the list order, so index 0 is the placeholder prompt.
        return arrayListOf<String>().also { list ->
            documentType.getDocumentTypeByCustomer(customerType).forEach { item ->
                list.add(item.name)
            }
        }
    }

    fun getTypeDocumentModel(type: Int, costumerId: String): TypeDocumentModel {
        // Throws NoSuchElementException if the id is not in that customer type's list.
        return documentType.getDocumentTypeByCustomer(costumerId).first { item ->
            item.id == type
        }
    }
}
