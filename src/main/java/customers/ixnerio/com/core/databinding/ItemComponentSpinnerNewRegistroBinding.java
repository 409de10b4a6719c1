package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
public final class ItemComponentSpinnerNewRegistroBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout. itemComponentSpinner refers to this same object, not to a
   * separate child.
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
  public final LinearLayout layoutIcon;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final ImageView tipoIcono;

  private ItemComponentSpinnerNewRegistroBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView error, @NonNull ImageView icon,
      @NonNull ConstraintLayout itemComponentSpinner, @NonNull LinearLayout layoutIcon,
      @NonNull AppCompatSpinner spinner, @NonNull ImageView tipoIcono) {
    this.rootView = rootView;
    this.error = error;
    this.icon = icon;
    this.itemComponentSpinner = itemComponentSpinner;
    this.layoutIcon = layoutIcon;
    this.spinner = spinner;
    this.tipoIcono = tipoIcono;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout of type ItemComponentSpinnerNewRegistroBinding
   * @param inflater responsible for inflating the layout
   */
  @NonNull
  public static ItemComponentSpinnerNewRegistroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the layout of type ItemComponentSpinnerNewRegistroBinding
   * @param inflater responsible for inflating the layout
   * @param parent the container into which the inflated layout will be added
   * @param attachToParent a boolean value that determines whether the inflated layout should be attached to the parent ViewGroup
   */
  @NonNull
  public static ItemComponentSpinnerNewRegistroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so bind gets the layout root rather than parent.
    // parent supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.item_component_spinner_new_registro, parent, false);
    // Passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view and returns an instance of the ItemComponentSpinnerNewRegistroBinding class
   * @param rootView the root view of the layout
   */
  @NonNull
  public static ItemComponentSpinnerNewRegistroBinding bind(@NonNull View rootView) {
    // id always equals the last id looked up, so after a break it identifies the view that was
    // absent.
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

      // The root cast falls after the error and icon lookups and before layout_icon, spinner and
      // tipo_icono. A wrong root type is reported as a ClassCastException only if error and icon
      // were found.
      ConstraintLayout itemComponentSpinner = (ConstraintLayout) rootView;

      id = R.id.layout_icon;
      LinearLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tipo_icono;
      ImageView tipoIcono = ViewBindings.findChildViewById(rootView, id);
      if (tipoIcono == null) {
        break missingId;
      }

      return new ItemComponentSpinnerNewRegistroBinding((ConstraintLayout) rootView, error, icon,
          itemComponentSpinner, layoutIcon, spinner, tipoIcono);
    }
    // Only the first gap in the order error, icon, layout_icon, spinner, tipo_icono is reported.
    // For example, a layout without tipo_icono yields "Missing required view with ID:
    // <package>:id/tipo_icono".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
