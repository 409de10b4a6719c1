package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

/**
 * A custom view binding class for the "fragment_edit_user_toolbar" layout file.
 */
public final class FragmentEditUserToolbarBinding implements ViewBinding {
    /**
     * Same shape as FragmentToolbarBinding: a TextView icon_menu plus info_layout under a
     * ConstraintLayout root.
     */
    private final ConstraintLayout rootView;

    public final TextView iconMenu;

    public final ConstraintLayout infoLayout;

    /**
     * Get the root view.
     *
     * @return The root view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflate the layout file and wrap it in a ViewBinding object.
     *
     * @param inflater The LayoutInflater object to use for inflating the view.
     * @return A new ViewBinding object.
     */
    public static FragmentEditUserToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout file and wrap it in a ViewBinding object.
     *
     * @param inflater The LayoutInflater object to use for inflating the view.
     * @param parent The parent view.
     * @param attachToParent If true, the inflated view will be attached to the parent view.
     * @return A new ViewBinding object.
     */
    public static FragmentEditUserToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The attach decision is kept to the explicit
        // addView below.
        View root = inflater.inflate(R.layout.fragment_edit_user_toolbar, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Constructor for the ViewBinding class.
     *
     * @param rootView The root view of the layout file.
     * @param iconMenu  The icon_menu TextView.
     * @param infoLayout    The info_layout ConstraintLayout.
     */
    private FragmentEditUserToolbarBinding(ConstraintLayout rootView, TextView iconMenu,
            ConstraintLayout infoLayout) {
        this.rootView = rootView;
        this.iconMenu = iconMenu;
        this.infoLayout = infoLayout;
    }

    /**
     * Bind the view to the ViewBinding object.
     *
     * @param rootView The root view of the layout file.
     * @return A new ViewBinding object.
     * @throws NullPointerException if rootView is null.
     * @throws NullPointerException if any of the required views are missing.
     */
    public static FragmentEditUserToolbarBinding bind(View rootView) {
        int id;
        // Labeled block. Each failed lookup stores its ID and breaks out to the single throw
        // below. A successful run returns from inside the block, so the code after it runs only
        // when a view is missing.
        missingId: {
            // Lookup order decides which ID is reported: icon_menu is checked before info_layout.
            // A non-TextView icon_menu throws ClassCastException instead.
            TextView iconMenu = (TextView) ViewBindings.findChildViewById(rootView, R.id.icon_menu);
            if (iconMenu == null) {
                id = R.id.icon_menu;
                break missingId;
            }

            ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.info_layout);
            if (infoLayout == null) {
                id = R.id.info_layout;
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException after both
            // children are found.
            return new FragmentEditUserToolbarBinding((ConstraintLayout) rootView, iconMenu, infoLayout);
        }
        // getResourceName gives the ID in package:id/name form, e.g. ending in "id/info_layout".
        // It throws Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
