package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

/**
 * A class is used to directly access view references and bind data to the UI. It provides a type-safe way to interact with the views within the associated layout file
 */
public final class ItemComponentSpinnerBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, and itemComponentSpinner holds that same object rather than a
   * child view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout itemComponentSpinner;

  @NonNull
  public final AppCompatSpinner spinner;

  private ItemComponentSpinnerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView error,
      @NonNull ImageView icon, @NonNull ConstraintLayout itemComponentSpinner,
      @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.error = error;
    this.icon = icon;
    this.itemComponentSpinner = itemComponentSpinner;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout of type ItemComponentSpinnerBinding
   * @param inflater responsible for inflating the layout
   */
  @NonNull
  public static ItemComponentSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the layout of type ItemComponentSpinnerBinding
   * @param inflater responsible for inflating the layout
   * @param parent the container into which the inflated layout will be added
   * @param attachToParent a boolean value that determines whether the inflated layout should be attached to the parent ViewGroup
   */
  @NonNull
  public static ItemComponentSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned view is the layout root that bind expects.
    // parent only lends layout params until addView attaches it.
    View root = inflater.inflate(R.layout.item_component_spinner, parent, false);
    // Passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view and returns an instance of the ItemComponentSpinnerBinding class
   * @param rootView the root view of the layout
   */
  @NonNull
  public static ItemComponentSpinnerBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so a break leaves it on the absent view.
    int id;
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing error or icon view is reported before a wrong
      // root type, which would throw ClassCastException here, and spinner is checked only after
      // this cast.
      ConstraintLayout itemComponentSpinner = (ConstraintLayout) rootView;

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new ItemComponentSpinnerBinding((ConstraintLayout) rootView, error, icon,
          itemComponentSpinner, spinner);
    }
    // Lookup order is error, icon, spinner. A layout missing both icon and spinner reports
    // "<package>:id/icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
