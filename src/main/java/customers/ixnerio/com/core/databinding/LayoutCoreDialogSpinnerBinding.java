/*
 * Binds the layout_core_dialog_spinner layout, exposing a button, a Spinner and a text view
 * beneath a ConstraintLayout root. Both inflate overloads build the tree and hand its root to
 * bind. bind must find all three children or it throws, naming the first one it could not find.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import customers.ixnerio.com.core.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutCoreDialogSpinnerBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final Button buttonCotinue;

  public final Spinner spinnerSelect;

  public final TextView textSelect;

  private LayoutCoreDialogSpinnerBinding(ConstraintLayout rootView, Button buttonCotinue,
      Spinner spinnerSelect, TextView textSelect) {
    this.rootView = rootView;
    this.buttonCotinue = buttonCotinue;
    this.spinnerSelect = spinnerSelect;
    this.textSelect = textSelect;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation, with a null parent and no attachment.
   */
  public static LayoutCoreDialogSpinnerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCoreDialogSpinnerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root. A non-null parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_core_dialog_spinner, parent, false);
    // Passing attachToParent as true with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCoreDialogSpinnerBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // On the first null lookup, control jumps past the return to the throw. If only spinner_select
    // is absent, the message names spinner_select and text_select is never looked up.
    missingId: {
      id = R.id.button_cotinue;
      Button buttonCotinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonCotinue == null) {
        break missingId;
      }

      id = R.id.spinner_select;
      Spinner spinnerSelect = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerSelect == null) {
        break missingId;
      }

      id = R.id.text_select;
      TextView textSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSelect == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutCoreDialogSpinnerBinding((ConstraintLayout) rootView, buttonCotinue,
          spinnerSelect, textSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
