/*
 * Binds the menu holder layout: a ConstraintLayout root containing a CardView, a LinearLayout and
 * three TextViews, one of them optionCount. inflate builds the tree and calls bind. bind resolves
 * all five children by id, in field order, before the object exists. None of the fields reuses the
 * root, which is reachable only through getRoot.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import customers.ixnerio.com.core.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCoreItemMainHolderMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is not among the public fields because no bound child id belongs to
   * the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout menuOption;

  @NonNull
  public final TextView optionCount;

  @NonNull
  public final TextView optionIcon;

  @NonNull
  public final TextView optionLabel;

  private LayoutCoreItemMainHolderMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull LinearLayout menuOption,
      @NonNull TextView optionCount, @NonNull TextView optionIcon,
      @NonNull TextView optionLabel) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.menuOption = menuOption;
    this.optionCount = optionCount;
    this.optionIcon = optionIcon;
    this.optionLabel = optionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoreItemMainHolderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from the XML root and no attaching. The caller decides
    // where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoreItemMainHolderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-appropriate layout parameters
    // while still returning the root. A true attachToParent with a null parent cannot reach
    // addView safely.
    View root = inflater.inflate(R.layout.layout_core_item_main_holder_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoreItemMainHolderMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Every lookup assigns id first, so the code after this block always sees the id of the lookup
    // that returned null.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.menu_option;
      LinearLayout menuOption = ViewBindings.findChildViewById(rootView, id);
      if (menuOption == null) {
        break missingId;
      }

      id = R.id.option_count;
      TextView optionCount = ViewBindings.findChildViewById(rootView, id);
      if (optionCount == null) {
        break missingId;
      }

      id = R.id.option_icon;
      TextView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.option_label;
      TextView optionLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise the cast throws ClassCastException even
      // though every child was present.
      return new LayoutCoreItemMainHolderMenuBinding((ConstraintLayout) rootView, cardView,
          menuOption, optionCount, optionIcon, optionLabel);
    }
    // For example, a layout that has card_view and menu_option but no option_count stops at the
    // third check and reports id/option_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
