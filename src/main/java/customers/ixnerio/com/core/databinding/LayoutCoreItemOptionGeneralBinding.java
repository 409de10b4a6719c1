/*
 * Binds the general option card, whose root is itself a CardView holding a LinearLayout and two
 * TextViews. inflate produces the tree and passes it to bind. bind fills cardView straight from
 * the root and finds the other three views by id. A missing child makes bind throw with the
 * resource name of the first id it could not resolve.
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

import customers.ixnerio.com.core.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCoreItemOptionGeneralBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same instance as rootView, because bind assigns both from the root.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout menuOption;

  @NonNull
  public final TextView optionIcon;

  @NonNull
  public final TextView optionLabel;

  private LayoutCoreItemOptionGeneralBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull LinearLayout menuOption,
      @NonNull TextView optionIcon, @NonNull TextView optionLabel) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.menuOption = menuOption;
    this.optionIcon = optionIcon;
    this.optionLabel = optionLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoreItemOptionGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout parameters from its XML attributes, and it is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoreItemOptionGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the CardView itself, which bind requires.
    // Attaching is done separately by addView, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_core_item_option_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoreItemOptionGeneralBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups proceed in field order and break at the first null result.
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException,
      // not the missing-id error. id is still unassigned here, but no break can happen until it is
      // set.
      CardView cardView = (CardView) rootView;

      id = R.id.menu_option;
      LinearLayout menuOption = ViewBindings.findChildViewById(rootView, id);
      if (menuOption == null) {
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

      return new LayoutCoreItemOptionGeneralBinding((CardView) rootView, cardView, menuOption,
          optionIcon, optionLabel);
    }
    // If option_label is the only absent child, the first two lookups succeed and the message ends
    // in id/option_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
