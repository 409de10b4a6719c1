/*
 * Binds the checkbox row layout into a holder whose fields point at the ConstraintLayout root, two
 * LinearLayouts, a CheckBox and two TextViews. inflate hands its tree to bind. bind looks up the
 * five children by id, reuses the root for mainLayoutMevare, and throws naming the first id it
 * cannot find. Callers then read or change the widgets through the fields without searching again.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import customers.ixnerio.com.core.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCoreItemCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutView;

  /**
   * The same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final ConstraintLayout mainLayoutMevare;

  @NonNull
  public final LinearLayout optionCard;

  @NonNull
  public final CheckBox optionCheck;

  @NonNull
  public final TextView optionIcon;

  @NonNull
  public final TextView optionLabel;

  private LayoutCoreItemCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutView, @NonNull ConstraintLayout mainLayoutMevare,
      @NonNull LinearLayout optionCard, @NonNull CheckBox optionCheck,
      @NonNull TextView optionIcon, @NonNull TextView optionLabel) {
    this.rootView = rootView;
    this.layoutView = layoutView;
    this.mainLayoutMevare = mainLayoutMevare;
    this.optionCard = optionCard;
    this.optionCheck = optionCheck;
    this.optionIcon = optionIcon;
    this.optionLabel = optionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoreItemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root's layout_ attributes are not turned into layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoreItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but without attaching keeps the returned view the layout root.
    // The explicit addView then attaches it when asked, which requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_core_item_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoreItemCheckboxBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each failed lookup leaves its id in id and jumps past the return to the error path below.
    missingId: {
      id = R.id.layout_view;
      LinearLayout layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      // The root carries this view, so it is cast rather than searched for among the children. A
      // root of another type throws ClassCastException here, before the last three lookups run.
      ConstraintLayout mainLayoutMevare = (ConstraintLayout) rootView;

      id = R.id.option_card;
      LinearLayout optionCard = ViewBindings.findChildViewById(rootView, id);
      if (optionCard == null) {
        break missingId;
      }

      id = R.id.option_check;
      CheckBox optionCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionCheck == null) {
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

      // The root is cast again for the private root field, so getRoot and mainLayoutMevare return
      // the same instance.
      return new LayoutCoreItemCheckboxBinding((ConstraintLayout) rootView, layoutView,
          mainLayoutMevare, optionCard, optionCheck, optionIcon, optionLabel);
    }
    // Worked case: if option_check is absent, layout_view and option_card are found first, id
    // holds option_check, and the message ends in id/option_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
