/*
 * Binds the layout_core_divider_point_line layout, which has a ConstraintLayout root, a child
 * typed as plain View and a single text view. The inflate methods create the tree and call bind.
 * bind requires both children and throws on the first one it cannot find.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import customers.ixnerio.com.core.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutCoreDividerPointLineBinding {
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view type with this id is accepted.
   */
  public final View divider;

  public final TextView iconDot;

  private LayoutCoreDividerPointLineBinding(ConstraintLayout rootView, View divider,
      TextView iconDot) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconDot = iconDot;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent.
   */
  public static LayoutCoreDividerPointLineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCoreDividerPointLineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the inflated root is returned. addView below then attaches it,
    // and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_core_divider_point_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCoreDividerPointLineBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If divider is absent, id stays at the divider id and icon_dot is never checked, so the
    // message names only divider.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_dot;
      TextView iconDot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconDot == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout for this cast.
      return new LayoutCoreDividerPointLineBinding((ConstraintLayout) rootView, divider, iconDot);
    }
    // Builds the message from the id's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
