package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

/**
 *  A class that binds the view with the data.
 */
public final class ItemComponentEdittextBinding implements ViewBinding {

    /**
     *  The root view of the binding.
     */
    private final ConstraintLayout rootView;

    /**
     *  The TextView used to display an error message.
     */
    public final TextView error;

    /**
     *  The ConstraintLayout used to display the item text view.
     */
    public final ConstraintLayout itemTextview;

    /**
     *  The EditText used to display the item text.
     */
    public final EditText text;

    /**
     *  Returns the root view of the binding.
     *
     *  @return The root view of the binding.
     */
    @Override
    public ConstraintLayout getRoot() {
        // getRoot() and itemTextview return the same ConstraintLayout.
        return this.rootView;
    }

    /**
     * Inflates the layout and returns a new instance of the binding.
     *
     * @param inflater LayoutInflater to inflate the layout.
     * @return A new instance of the binding.
     */
    public static ItemComponentEdittextBinding inflate(LayoutInflater inflater) {
        // No parent: no parent layout params and no attach.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns a new instance of the binding.
     *
     * @param inflater        LayoutInflater to inflate the layout.
     * @param parent          The parent view group to attach the inflated layout.
     * @param attachToParent  Whether or not to attach the inflated layout to the parent view group.
     * @return A new instance of the binding.
     */
    public static ItemComponentEdittextBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent supplies layout params only. Attaching stays with the explicit addView below.
        View root = inflater.inflate(R.layout.item_component_edittext, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Private constructor to initialize the binding.
     *
     * @param rootView       The root view of the binding.
     * @param error          The TextView used to display an error message.
     * @param itemTextview   The ConstraintLayout used to display the item text view.
     * @param text           The EditText used to display the item text.
     */
    private ItemComponentEdittextBinding(ConstraintLayout rootView, TextView error,
                                         ConstraintLayout itemTextview, EditText text) {
        this.rootView = rootView;
        this.error = error;
        this.itemTextview = itemTextview;
        this.text = text;
    }

    /**
     * Binds the view with the data.
     *
     * @param rootView The root view of the binding.
     * @return A new instance of the binding.
     * @throws NullPointerException if rootView is null or if required views are missing.
     */
    public static ItemComponentEdittextBinding bind(View rootView) {
        // id is set only on the break paths that lead to the throw.
        int id;
        // Labeled block: a missing view breaks out with its ID. A full success returns inside, so
        // the lines after the block always throw.
        missingId: {
            // Checked first. If error is missing, that is reported even when the root is the wrong
            // type, because the root cast comes after.
            TextView error = (TextView) ViewBindings.findChildViewById(rootView, R.id.error);
            if (error == null) {
                id = R.id.error;
                break missingId;
            }

            // Not an ID lookup; the root itself serves as itemTextview. A non-ConstraintLayout
            // root throws ClassCastException here, before text is checked.
            ConstraintLayout itemTextview = (ConstraintLayout) rootView;

            // A view with this ID that is not an EditText throws ClassCastException rather than
            // the missing-view error.
            EditText text = (EditText) ViewBindings.findChildViewById(rootView, R.id.text);
            if (text == null) {
                id = R.id.text;
                break missingId;
            }

            // The same root object fills both rootView and itemTextview.
            return new ItemComponentEdittextBinding((ConstraintLayout) rootView, error,
                    itemTextview, text);
        }
        // Reached only via break. The message names the first missing view by resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
