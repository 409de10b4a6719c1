/*
 * Binds tooltip_layout to a holder with its ConstraintLayout root, a LinearLayout named tooltip
 * and a text view named textTooltip. Both inflate overloads end in bind. bind finds the two
 * children in order and throws a NullPointerException naming the first id it cannot find.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

public final class TooltipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTooltip;

  @NonNull
  public final LinearLayout tooltip;

  private TooltipLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textTooltip,
      @NonNull LinearLayout tooltip) {
    this.rootView = rootView;
    this.textTooltip = textTooltip;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off. When attachToParent is true, the root is added to parent below,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.tooltip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // text_tooltip is looked up before tooltip, so if both are absent the message names
      // text_tooltip.
      id = R.id.text_tooltip;
      TextView textTooltip = ViewBindings.findChildViewById(rootView, id);
      if (textTooltip == null) {
        break missingId;
      }

      id = R.id.tooltip;
      LinearLayout tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other type throws ClassCastException.
      return new TooltipLayoutBinding((ConstraintLayout) rootView, textTooltip, tooltip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
