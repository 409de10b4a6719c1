/*
 * Binds the general string item: a LinearLayout root holding one TextView. inflate builds the tree
 * and calls bind. bind finds item_label by id and reuses the root for mainLayout, so the holder
 * has the label plus two references to the same root. A layout without item_label makes bind
 * throw.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import customers.ixnerio.com.core.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCoreItemStringGeneralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemLabel;

  /**
   * Refers to the same LinearLayout as rootView, since bind takes both from the root.
   */
  @NonNull
  public final LinearLayout mainLayout;

  private LayoutCoreItemStringGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemLabel, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.itemLabel = itemLabel;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoreItemStringGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from its XML and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoreItemStringGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root. Attaching is then done with
    // addView, which requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_core_item_string_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoreItemStringGeneralBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_label;
      TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel == null) {
        break missingId;
      }

      // The root carries this view, so it is cast instead of looked up. A root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout mainLayout = (LinearLayout) rootView;

      return new LayoutCoreItemStringGeneralBinding((LinearLayout) rootView, itemLabel, mainLayout);
    }
    // item_label is the only looked-up id, so this message always ends in id/item_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
