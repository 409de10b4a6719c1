/*
 * Wraps the view tree of the layout_core_dialog_custom layout, giving typed final references to
 * its ConstraintLayout root and seven child views. Callers either inflate the layout through one
 * of the two inflate methods or pass an already inflated root to bind. Both routes end in bind,
 * which finds every child by id and fails at the first one that is absent. Once built, the object
 * only holds these references and never reassigns them.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import customers.ixnerio.com.core.R;

import androidx.viewbinding.ViewBindings;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public final class LayoutCoreDialogCustomBinding {
  /**
   * Root of the bound tree. It is kept private and handed out only through getRoot, and bind
   * stores it after casting it to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final Button buttonAgendar;

  public final Button buttonModify;

  public final LinearLayout buttons;

  public final TextView callButton;

  public final TextView message;

  public final ConstraintLayout panelCallToAction;

  /**
   * Child of the PulsatorLayout type from the pulsator library, looked up and required like every
   * other child.
   */
  public final PulsatorLayout pulsator;

  private LayoutCoreDialogCustomBinding(ConstraintLayout rootView, Button buttonAgendar,
      Button buttonModify, LinearLayout buttons, TextView callButton, TextView message,
      ConstraintLayout panelCallToAction, PulsatorLayout pulsator) {
    this.rootView = rootView;
    this.buttonAgendar = buttonAgendar;
    this.buttonModify = buttonModify;
    this.buttons = buttons;
    this.callButton = callButton;
    this.message = message;
    this.panelCallToAction = panelCallToAction;
    this.pulsator = pulsator;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  public static LayoutCoreDialogCustomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCoreDialogCustomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root itself rather than the parent,
    // which is what bind needs. A non-null parent is still passed so it can build layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.layout_core_dialog_custom, parent, false);
    // Attaching is done by hand after inflation. The parent must be non-null whenever
    // attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCoreDialogCustomBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and id still holds
    // the id tried last. For example, if button_modify is absent, the lookups stop there and the
    // message names button_modify, even when later children are also absent.
    missingId: {
      id = R.id.button_agendar;
      Button buttonAgendar = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonAgendar == null) {
        break missingId;
      }

      id = R.id.button_modify;
      Button buttonModify = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonModify == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.call_button;
      TextView callButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.panel_call_to_action;
      ConstraintLayout panelCallToAction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelCallToAction == null) {
        break missingId;
      }

      id = R.id.pulsator;
      PulsatorLayout pulsator = (PulsatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (pulsator == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the root itself to be a
      // ConstraintLayout; otherwise a ClassCastException is thrown instead of the exception below.
      return new LayoutCoreDialogCustomBinding((ConstraintLayout) rootView, buttonAgendar,
          buttonModify, buttons, callButton, message, panelCallToAction, pulsator);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
