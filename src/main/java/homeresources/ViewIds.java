/*
 * Holds six view ids from R.id. recyclerView is the only field whose resource name is also in
 * camel case.
 */
package homeresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ViewIds {

   public static int backButton = R.id.back_button;
   public static int fragmentContainer = R.id.fragment_container;
   public static int loadingLayout = R.id.loading_layout;
   public static int recyclerView = R.id.recyclerView;
   public static int titleText = R.id.title_text;
   public static int toolbarFragment = R.id.toolbar_fragment;
}
