/*
 * Holds two R.layout ids, separate from LayoutIds and Layouts in this package and from
 * res.LayoutRes.
 */
package resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class LayoutRes {

   public static int activityHallmarks = R.layout.activity_hallmarks;
   public static int fragmentHallmarksMain = R.layout.fragment_hallmarks_main;
}
