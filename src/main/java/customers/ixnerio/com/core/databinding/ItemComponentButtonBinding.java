package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import customers.ixnerio.com.core.R;

/**
 * This is a class that binds the layout of the item_component_button.xml file to the code.
 * It provides direct access to the views in the layout.
 */
public final class ItemComponentButtonBinding implements ViewBinding {

    // The root view of the layout.
    private final ConstraintLayout rootView;

    // Publicly accessible member variables that correspond to the views in the layout.
    public final Button customButton;
    /**
     * Refers to the root ConstraintLayout itself, not a child. It is the same object as rootView.
     */
    public final ConstraintLayout itemTextview;
    /**
     * LottieAnimationView comes from the Lottie library. The layout must declare that exact class
     * for the cast in bind() to succeed.
     */
    public final LottieAnimationView loadingLottie;

    /**
     * Returns the root view of the layout.
     *
     * @return The root view of the layout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the item_component_button.xml file and returns a new ItemComponentButtonBinding object.
     *
     * @param inflater The LayoutInflater to use for inflating the layout.
     * @return A new ItemComponentButtonBinding object.
     */
    public static ItemComponentButtonBinding inflate(LayoutInflater inflater) {
        // No parent: the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the item_component_button.xml file and returns a new ItemComponentButtonBinding object.
     *
     * @param inflater       The LayoutInflater to use for inflating the layout.
     * @param parent         The parent view to attach the inflated layout to.
     * @param attachToParent Whether the inflated layout should be attached to the parent view.
     * @return A new ItemComponentButtonBinding object.
     */
    public static ItemComponentButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is for layout params only. Attaching is done explicitly below so bind() receives
        // the inflated root.
        View root = inflater.inflate(R.layout.item_component_button, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Private constructor.
     *
     * @param rootView       The root view of the layout.
     * @param customButton   The custom button view.
     * @param itemTextview   The item text view.
     * @param loadingLottie  The loading lottie view.
     */
    private ItemComponentButtonBinding(ConstraintLayout rootView, Button customButton,
                                       ConstraintLayout itemTextview,
                                       LottieAnimationView loadingLottie) {
        this.rootView = rootView;
        this.customButton = customButton;
        this.itemTextview = itemTextview;
        this.loadingLottie = loadingLottie;
    }

    /**
     * Binds the root view of the layout to a new ItemComponentButtonBinding object.
     *
     * @param rootView The root view of the layout.
     * @return A new ItemComponentButtonBinding object.
     * @throws NullPointerException If any of the required views is missing.
     */
    public static ItemComponentButtonBinding bind(View rootView) {
        // This bind throws at each check directly instead of using a labeled block. The outcome is
        // the same: the first missing view in order is named.
        Button customButton = (Button) ViewBindings.findChildViewById(rootView, R.id.customButton);
        if (customButton == null) {
            // The message carries the resource name, not the raw integer.
            String missingId = rootView.getResources().getResourceName(R.id.customButton);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast sits between the two lookups. A non-ConstraintLayout root throws
        // ClassCastException before loading_lottie is checked, even if that view is missing.
        ConstraintLayout itemTextview = (ConstraintLayout) rootView;

        // A view with this ID that is not a LottieAnimationView throws ClassCastException.
        LottieAnimationView loadingLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.loading_lottie);
        if (loadingLottie == null) {
            String missingId = rootView.getResources().getResourceName(R.id.loading_lottie);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is passed twice, as rootView and as itemTextview.
        return new ItemComponentButtonBinding((ConstraintLayout) rootView, customButton,
                itemTextview, loadingLottie);
    }
}
