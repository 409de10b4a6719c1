/*
 * Data record of seven non-null fields: Id and productType are Ints, the other five are Strings.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Contribution

data class Certificate(

	val AnnuityDate: String,
	val ContractCode: String,
	val Id: Int,
	val PlanName: String,
	val StartDate: String,
	val State: String,
	val productType: Int
)
