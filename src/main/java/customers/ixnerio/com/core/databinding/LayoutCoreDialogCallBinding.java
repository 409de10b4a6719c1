package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * A class is used to directly access view references and bind data to the UI. It provides a type-safe way to interact with the views within the associated layout file
 */
public final class LayoutCoreDialogCallBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout. pulsator is a PulsatorLayout from the pulsator4droid library,
   * bound by id like the other children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final TextView callButton;

  @NonNull
  public final TextView mensageCall;

  @NonNull
  public final PulsatorLayout pulsator;

  private LayoutCoreDialogCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonClose, @NonNull TextView callButton, @NonNull TextView mensageCall,
      @NonNull PulsatorLayout pulsator) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.callButton = callButton;
    this.mensageCall = mensageCall;
    this.pulsator = pulsator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout of type LayoutCoreDialogCallBinding
   * @param inflater responsible for inflating the layout
   */
  @NonNull
  public static LayoutCoreDialogCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the layout of type LayoutCoreDialogCallBinding
   * @param inflater responsible for inflating the layout
   * @param parent the container into which the inflated layout will be added
   * @param attachToParent a boolean value that determines whether the inflated layout should be attached to the parent ViewGroup
   */
  @NonNull
  public static LayoutCoreDialogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so bind receives the layout root rather than parent.
    // parent only supplies layout params until addView.
    View root = inflater.inflate(R.layout.layout_core_dialog_call, parent, false);
    // Passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view and returns an instance of the LayoutCoreDialogCallBinding class
   * @param rootView the root view of the layout
   */
  @NonNull
  public static LayoutCoreDialogCallBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup, so a break leaves it naming the absent view.
    int id;
    missingId: {
      id = R.id.button_close;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.call_button;
      // callButton is typed as TextView, so a Button under call_button also binds, because Button
      // extends TextView. A view that is not a TextView throws ClassCastException here.
      TextView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.mensage_call;
      TextView mensageCall = ViewBindings.findChildViewById(rootView, id);
      if (mensageCall == null) {
        break missingId;
      }

      id = R.id.pulsator;
      PulsatorLayout pulsator = ViewBindings.findChildViewById(rootView, id);
      if (pulsator == null) {
        break missingId;
      }

      // The ConstraintLayout cast is made only after all four children are found.
      return new LayoutCoreDialogCallBinding((ConstraintLayout) rootView, buttonClose, callButton,
          mensageCall, pulsator);
    }
    // Lookups stop at the first gap in the order button_close, call_button, mensage_call,
    // pulsator. For example, a layout without pulsator reports "<package>:id/pulsator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
