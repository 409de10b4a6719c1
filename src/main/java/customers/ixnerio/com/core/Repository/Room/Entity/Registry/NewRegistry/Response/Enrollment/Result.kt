/*
 * One enrollment record with two Boolean flags and String fields, except facsimiletelephonenumber,
 * which is an Int.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment

data class Result(
    val adVerify: Boolean,
    val bupVerify: Boolean,
    val employeeID: String,
    val employeeType: String,
    val facsimiletelephonenumber: Int,
    val givenName: String,
    val mail: String,
    val mobile: String,
    val sn: String
)
