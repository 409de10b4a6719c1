package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

/**
 * A class is used to directly access view references and bind data to the UI. It provides a type-safe way to interact with the views within the associated layout file
 */
public final class ItemOptionListBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, and the only bound child is tvItem.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItem;

  private ItemOptionListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout of type ItemOptionListBinding
   * @param inflater responsible for inflating the layout
   */
  @NonNull
  public static ItemOptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the layout of type ItemOptionListBinding
   * @param inflater responsible for inflating the layout
   * @param parent the container into which the inflated layout will be added
   * @param attachToParent a boolean value that determines whether the inflated layout should be attached to the parent ViewGroup
   */
  @NonNull
  public static ItemOptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned view is the layout root, not parent. parent
    // only provides layout params before addView.
    View root = inflater.inflate(R.layout.item_option_list, parent, false);
    // Passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view and returns an instance of the ItemOptionListBinding class
   * @param rootView the root view of the layout
   */
  @NonNull
  public static ItemOptionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_item;
      // If the view under tv_item is not a TextView, this assignment throws ClassCastException.
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once tv_item is found. A wrong root type therefore
      // surfaces after the child check.
      return new ItemOptionListBinding((LinearLayout) rootView, tvItem);
    }
    // A layout without tv_item yields "Missing required view with ID: <package>:id/tv_item".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
