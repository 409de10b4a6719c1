package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

/**
 * A custom view binding class for the "fragment_register_toolbar" layout file.
 */
public final class FragmentRegisterToolbarBinding implements ViewBinding {

    /**
     * The root view of the layout file.
     */
    private final ConstraintLayout rootView;

    /**
     * The icon_menu ImageButton.
     */
    public final ImageButton iconMenu;

    /**
     * The info_layout ConstraintLayout.
     */
    public final ConstraintLayout infoLayout;

    /**
     * Get the root view.
     *
     * @return The root view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout file and wrap it in a ViewBinding object.
     *
     * @param inflater The LayoutInflater object to use for inflating the view.
     * @return A new ViewBinding object.
     */
    public static FragmentRegisterToolbarBinding inflate(LayoutInflater inflater) {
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
    public static FragmentRegisterToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching stays with the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_register_toolbar, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Private constructor for the ViewBinding class.
     *
     * @param rootView The root view of the layout file.
     * @param iconMenu The icon_menu ImageButton.
     * @param infoLayout The info_layout ConstraintLayout.
     */
    private FragmentRegisterToolbarBinding(ConstraintLayout rootView, ImageButton iconMenu, ConstraintLayout infoLayout) {
        this.rootView = rootView;
        this.iconMenu = iconMenu;
        this.infoLayout = infoLayout;
    }

    /**
     * Bind the view to the ViewBinding object.
     *
     * @param rootView The root view of the layout file.
     * @return A new ViewBinding object.
     */
    public static FragmentRegisterToolbarBinding bind(View rootView) {
        // id is assigned only on the break paths, which is all the code after the block needs.
        int id;
        // Labeled block: each failed lookup breaks out to one shared throw; success returns from
        // inside.
        missingId: {
            // R.id.icon_menu is shared with the toolbar layouts that bind it as a TextView. Here
            // it must be an ImageButton, so binding a root from one of those layouts throws
            // ClassCastException.
            ImageButton iconMenu = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.icon_menu);
            if (iconMenu == null) {
                id = R.id.icon_menu;
                break missingId;
            }

            // Checked after icon_menu, so if both are missing only icon_menu is reported.
            ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.info_layout);
            if (infoLayout == null) {
                id = R.id.info_layout;
                break missingId;
            }

            // The root must be a ConstraintLayout; the cast happens after both children are found.
            return new FragmentRegisterToolbarBinding((ConstraintLayout) rootView, iconMenu, infoLayout);
        }
        // The numeric ID becomes its resource name for the message, e.g. ending in
        // "id/info_layout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
