/*
 * Holds two R.layout ids, kept apart from res.LayoutIds although both hold the same resource type.
 */
package res;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class LayoutRes {

   public static int notificationItem = R.layout.notification_item;
   public static int stepItem = R.layout.step_item;
}
