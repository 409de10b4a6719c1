/*
 * Binds the layout_core_fragment_dialog_call layout, which has a ConstraintLayout root, two
 * buttons, two text views and a PulsatorLayout. Creating the view tree and binding it are separate
 * steps: inflate builds the tree, then always passes its root to bind. bind looks up the five
 * children in declaration order. It returns a binding only when all five are present and otherwise
 * throws, naming the first one missing.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import customers.ixnerio.com.core.R;

import androidx.viewbinding.ViewBindings;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public final class LayoutCoreFragmentDialogCallBinding {
  /**
   * Root of the bound tree, exposed through getRoot.
   */
  private final ConstraintLayout rootView;

  public final Button buttonCancel;

  public final Button buttonOk;

  public final TextView callButton;

  public final TextView mensageCall;

  /**
   * PulsatorLayout child from the pulsator library, required like the rest.
   */
  public final PulsatorLayout pulsator;

  private LayoutCoreFragmentDialogCallBinding(ConstraintLayout rootView, Button buttonCancel,
      Button buttonOk, TextView callButton, TextView mensageCall, PulsatorLayout pulsator) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.callButton = callButton;
    this.mensageCall = mensageCall;
    this.pulsator = pulsator;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and leaves the root unattached.
   */
  public static LayoutCoreFragmentDialogCallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCoreFragmentDialogCallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the result is the inflated root rather than the parent. A
    // non-null parent still provides layout parameters.
    View root = inflater.inflate(R.layout.layout_core_fragment_dialog_call, parent, false);
    // A true attachToParent needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCoreFragmentDialogCallBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each null lookup exits this block to the throw with id unchanged. If button_ok is missing,
    // button_cancel has already been found, the message names button_ok, and call_button,
    // mensage_call and pulsator are never looked up.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.call_button;
      TextView callButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.mensage_call;
      TextView mensageCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mensageCall == null) {
        break missingId;
      }

      id = R.id.pulsator;
      PulsatorLayout pulsator = (PulsatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (pulsator == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires a ConstraintLayout root.
      return new LayoutCoreFragmentDialogCallBinding((ConstraintLayout) rootView, buttonCancel,
          buttonOk, callButton, mensageCall, pulsator);
    }
    // getResourceName turns the integer id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
