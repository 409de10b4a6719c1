package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

/**
 * A custom view binding class for the dialog_searchable_list layout file.
 */
public final class DialogSearchableListBinding implements ViewBinding {
    /**
     * Fields are final and set once in bind(); each references a view inside the inflated tree.
     */
    private final LinearLayout rootView;
    public final EditText etSearch;
    public final ImageView ivSearch;
    public final RecyclerView recyclerView;

    /**
     * Returns the inflated view for the dialog_searchable_list layout file.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the dialog_searchable_list layout file and returns a new instance of this class.
     */
    public static DialogSearchableListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the dialog_searchable_list layout file and returns a new instance of this class.
     */
    public static DialogSearchableListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is given only for layout params. Attaching happens below so that bind() always
        // receives the inflated root.
        View root = inflater.inflate(R.layout.dialog_searchable_list, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    private DialogSearchableListBinding(LinearLayout rootView, EditText etSearch, ImageView ivSearch, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the binding instance for the given view.
     * Throws a NullPointerException if any of the required views are not found.
     */
    public static DialogSearchableListBinding bind(View rootView) {
        // Children are looked up in this order. The first missing one ends binding with a
        // NullPointerException naming its resource, so later IDs are never searched. id is reused
        // so the message always names the view that failed.
        int id = R.id.etSearch;
        // A view that has this ID but is not an EditText throws ClassCastException here, not the
        // missing-view error.
        EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (etSearch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ivSearch;
        ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivSearch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root must be a LinearLayout. Any other type throws ClassCastException only after all
        // three children were found.
        return new DialogSearchableListBinding((LinearLayout) rootView, etSearch, ivSearch, recyclerView);
    }
}
