/*
 * Binds the layout_core_divider_double_point_line layout, which has a ConstraintLayout root, a
 * child typed only as View and two text views. inflate produces the tree and passes it to bind.
 * bind checks the three children in order and throws on the first one that is missing.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import customers.ixnerio.com.core.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutCoreDividerDoublePointLineBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind stores the lookup result without a cast.
   */
  public final View divider;

  public final TextView iconDot;

  public final TextView iconDot2;

  private LayoutCoreDividerDoublePointLineBinding(ConstraintLayout rootView, View divider,
      TextView iconDot, TextView iconDot2) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconDot = iconDot;
    this.iconDot2 = iconDot2;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  public static LayoutCoreDividerDoublePointLineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCoreDividerDoublePointLineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root. Attaching, if requested,
    // is done afterwards by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_core_divider_double_point_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCoreDividerDoublePointLineBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup jumps to the throw with id still naming the child that failed. If only
    // icon_dot_2 is absent, divider and icon_dot resolve first and the message names icon_dot_2.
    missingId: {
      id = R.id.divider;
      // No cast here, so a view of any type with this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_dot;
      TextView iconDot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconDot == null) {
        break missingId;
      }

      id = R.id.icon_dot_2;
      TextView iconDot2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconDot2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails before the constructor runs.
      return new LayoutCoreDividerDoublePointLineBinding((ConstraintLayout) rootView, divider,
          iconDot, iconDot2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
