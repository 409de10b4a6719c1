package customers.ixnerio.com.core.Repository.Room.Entity.Notifications.pushNotifications;

/**
 * Body of the push registration reply. The app only checks the HTTP status and reads nothing from
 * the body, so no field is mapped here.
 */
public class PushNotificationsResponseBody {
}
