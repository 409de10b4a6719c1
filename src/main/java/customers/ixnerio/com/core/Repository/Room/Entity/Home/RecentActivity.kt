/*
 * Carries three string values naming an activity, its main menu and a user.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.Home

data class RecentActivity (
    val activityName :  String,
    val mainMenuName : String,
    val userId: String
)
