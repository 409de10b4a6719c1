/*
 * Holds typed references to the views of layout_dialog_window_general. Both inflate overloads
 * build the view tree and pass it to bind, which looks up each required child by id and builds the
 * holder. bind also accepts a tree that was inflated elsewhere. If a child is missing,
 * construction stops with an exception naming its id.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

public final class LayoutDialogWindowGeneralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAceptar;

  @NonNull
  public final Button buttonConfigHuella;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final TextView imageCall247;

  @NonNull
  public final TextView message;

  private LayoutDialogWindowGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAceptar, @NonNull Button buttonConfigHuella,
      @NonNull LinearLayout buttons, @NonNull TextView imageCall247, @NonNull TextView message) {
    this.rootView = rootView;
    this.buttonAceptar = buttonAceptar;
    this.buttonConfigHuella = buttonConfigHuella;
    this.buttons = buttons;
    this.imageCall247 = imageCall247;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogWindowGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogWindowGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and the root is
    // added below. Passing attachToParent true with a null parent therefore throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_dialog_window_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogWindowGeneralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order, and id keeps the last one tried. If button_config_huella and
      // message were both missing, the message would name only button_config_huella.
      id = R.id.button_aceptar;
      Button buttonAceptar = ViewBindings.findChildViewById(rootView, id);
      if (buttonAceptar == null) {
        break missingId;
      }

      id = R.id.button_config_huella;
      Button buttonConfigHuella = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfigHuella == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.image_call_247;
      TextView imageCall247 = ViewBindings.findChildViewById(rootView, id);
      if (imageCall247 == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutDialogWindowGeneralBinding((ConstraintLayout) rootView, buttonAceptar,
          buttonConfigHuella, buttons, imageCall247, message);
    }
    // This line is reached only through a break, so id holds the missing view's id, which is
    // turned here into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
