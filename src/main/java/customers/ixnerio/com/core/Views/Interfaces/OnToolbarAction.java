/*
 * Toolbar click callback; the toolbar fragments here call only onUserMenuClick and onInfoClick.
 */
package customers.ixnerio.com.core.Views.Interfaces;

public interface OnToolbarAction {

    void onUserSessionClick();
    void onUserMenuClick();
    void onInfoClick();

    void onNotificationClick();
    void onMenuButtonClick();
}
