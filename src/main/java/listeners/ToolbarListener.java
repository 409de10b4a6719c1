/*
 * Has one callback per toolbar button, and an implementation must define all three.
 */
package listeners;

/**
 * Told which toolbar button was pressed: info, user menu or notifications.
 */
public interface ToolbarListener {

    void onInfoClick();

    void onUserMenuClick();

    void onNotificationClick();
}
