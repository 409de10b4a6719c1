package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

/**
 * A class is used to directly access view references and bind data to the UI. It provides a type-safe way to interact with the views within the associated layout file
 */
public final class ItemDropdownFieldBinding implements ViewBinding {
  /**
   * The root is a CardView, and no field refers to it apart from getRoot. The other fields are
   * children found by id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView chipRequired;

  @NonNull
  public final ConstraintLayout dropdownContainer;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvValue;

  private ItemDropdownFieldBinding(@NonNull CardView rootView, @NonNull TextView chipRequired,
      @NonNull ConstraintLayout dropdownContainer, @NonNull ImageView iconArrow,
      @NonNull ImageView iconCheck, @NonNull TextView tvLabel, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.chipRequired = chipRequired;
    this.dropdownContainer = dropdownContainer;
    this.iconArrow = iconArrow;
    this.iconCheck = iconCheck;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout of type ItemDropdownFieldBinding
   * @param inflater responsible for inflating the layout
   */
  @NonNull
  public static ItemDropdownFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the layout of type ItemDropdownFieldBinding
   * @param inflater responsible for inflating the layout
   * @param parent the container into which the inflated layout will be added
   * @param attachToParent a boolean value that determines whether the inflated layout should be attached to the parent ViewGroup
   */
  @NonNull
  public static ItemDropdownFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind receives the layout root rather than parent. parent
    // only provides layout params until addView.
    View root = inflater.inflate(R.layout.item_dropdown_field, parent, false);
    // Passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view and returns an instance of the ItemDropdownFieldBinding class
   * @param rootView the root view of the layout
   */
  @NonNull
  public static ItemDropdownFieldBinding bind(@NonNull View rootView) {
    // id follows each lookup, so a break leaves it naming the absent view.
    int id;
    missingId: {
      // Field names follow the ids as written in the layout. That is why chipRequired and tvLabel
      // keep their casing while dropdown_container becomes dropdownContainer.
      id = R.id.chipRequired;
      TextView chipRequired = ViewBindings.findChildViewById(rootView, id);
      if (chipRequired == null) {
        break missingId;
      }

      id = R.id.dropdown_container;
      // The found view must be a ConstraintLayout. A view of another type under this id throws
      // ClassCastException at this assignment, not the missing-view exception.
      ConstraintLayout dropdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (dropdownContainer == null) {
        break missingId;
      }

      id = R.id.iconArrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.iconCheck;
      ImageView iconCheck = ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The CardView cast is made only after all six children are found. A layout with every child
      // but a different root type fails here with ClassCastException.
      return new ItemDropdownFieldBinding((CardView) rootView, chipRequired, dropdownContainer,
          iconArrow, iconCheck, tvLabel, tvValue);
    }
    // For example, a layout without iconCheck reports "Missing required view with ID:
    // <package>:id/iconCheck".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
