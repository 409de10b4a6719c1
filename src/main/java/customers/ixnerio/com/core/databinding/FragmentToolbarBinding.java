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
 * A custom view binding class for the fragment_toolbar layout file.
 * This class provides direct access to the views in the fragment_toolbar layout file,
 * so that they can be easily accessed and manipulated in code.
 */
public final class FragmentToolbarBinding implements ViewBinding {
    /**
     * Root of fragment_toolbar. icon_menu here is a TextView, unlike the ImageButton bound under
     * the same ID in FragmentRegisterToolbarBinding.
     */
    private final ConstraintLayout rootView;

    /**
     * The icon_menu TextView in the fragment_toolbar layout file.
     */
    public final TextView iconMenu;

    /**
     * The info_layout ConstraintLayout in the fragment_toolbar layout file.
     */
    public final ConstraintLayout infoLayout;

    /**
     * Gets the root view of the fragment_toolbar layout file.
     * @return the root view of the fragment_toolbar layout file
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the fragment_toolbar layout file and returns a new FragmentToolbarBinding instance.
     * @param inflater the LayoutInflater to use to inflate the fragment_toolbar layout file
     * @return a new FragmentToolbarBinding instance
     */
    public static FragmentToolbarBinding inflate(LayoutInflater inflater) {
        // No parent: no parent layout params and no attach.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the fragment_toolbar layout file and returns a new FragmentToolbarBinding instance.
     * @param inflater the LayoutInflater to use to inflate the fragment_toolbar layout file
     * @param parent the parent ViewGroup to attach the fragment_toolbar layout file to
     * @param attachToParent whether to attach the fragment_toolbar layout file to the parent ViewGroup
     * @return a new FragmentToolbarBinding instance
     */
    public static FragmentToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params match it. The attach step is the explicit
        // addView below.
        View root = inflater.inflate(R.layout.fragment_toolbar, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Creates a new FragmentToolbarBinding instance with the given root view, icon menu TextView, and info layout ConstraintLayout.
     * @param rootView the root view of the fragment_toolbar layout file
     * @param iconMenu the icon menu TextView in the fragment_toolbar layout file
     * @param infoLayout the info layout ConstraintLayout in the fragment_toolbar layout file
     */
    private FragmentToolbarBinding(ConstraintLayout rootView, TextView iconMenu,
                                   ConstraintLayout infoLayout) {
        this.rootView = rootView;
        this.iconMenu = iconMenu;
        this.infoLayout = infoLayout;
    }

    /**
     * Binds the given root view to a new FragmentToolbarBinding instance.
     * @param rootView the root view to bind
     * @return a new FragmentToolbarBinding instance
     * @throws NullPointerException if any of the required views in the fragment_toolbar layout file are missing
     */
    public static FragmentToolbarBinding bind(View rootView) {
        int id;
        // Labeled block: each failed lookup records its ID and breaks to the single throw. The
        // return inside the block is the only normal exit.
        missingId: {
            // Requires a TextView. A root from fragment_register_toolbar, whose icon_menu is an
            // ImageButton, throws ClassCastException here.
            TextView iconMenu = (TextView) ViewBindings.findChildViewById(rootView, R.id.icon_menu);
            if (iconMenu == null) {
                id = R.id.icon_menu;
                break missingId;
            }

            // Checked only after icon_menu is found, so if both are missing only icon_menu is
            // named.
            ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.info_layout);
            if (infoLayout == null) {
                id = R.id.info_layout;
                break missingId;
            }

            // The root cast is last. A non-ConstraintLayout root fails only after both children
            // are found.
            return new FragmentToolbarBinding((ConstraintLayout) rootView, iconMenu, infoLayout);
        }
        // Turns the numeric ID into its resource name, e.g. ending in "id/icon_menu", for a
        // readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
