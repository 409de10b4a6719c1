package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import customers.ixnerio.com.core.R;

/**
 * A custom view binding class for the "custom_spinner_item" layout.
 */
public final class CustomSpinnerItemBinding implements ViewBinding {
    /**
     * The layout's root is itself the TextView, so rootView and text1 always hold the same object.
     */
    private final TextView rootView;

    public final TextView text1;

    /**
     * Returns the inflated layout view.
     */
    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the layout view without attaching it to a parent.
     */
    public static CustomSpinnerItemBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a parent and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout view, optionally attaching it to the given parent.
     */
    public static CustomSpinnerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it. Attaching is
        // always done separately below, so the returned root is the inflated view and not the
        // parent.
        View root = inflater.inflate(R.layout.custom_spinner_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Private constructor for the class.
     */
    private CustomSpinnerItemBinding(TextView rootView, TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    /**
     * Returns an instance of this class for the given root view.
     */
    public static CustomSpinnerItemBinding bind(View rootView) {
        // A null root is rejected up front, with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no child lookup. A root that is not a TextView throws ClassCastException here.
        TextView text1 = (TextView) rootView;
        return new CustomSpinnerItemBinding((TextView) rootView, text1);
    }
}
