/*
 * Binds a dialog layout: a ConstraintLayout root with a Button, a LinearLayout, an ImageView and
 * three TextViews. inflate produces the tree and passes it to bind. bind looks up all six children
 * by id, in field order, and throws naming the first one it cannot find. The holder then gives
 * callers direct handles to set the texts and image and to listen on buttonAceptar.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import customers.ixnerio.com.core.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDialogFinishActulizacionBinding implements ViewBinding {
  /**
   * Reachable through getRoot. No public field shares it, because every bound id belongs to a
   * child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAceptar;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView messageOne;

  @NonNull
  public final TextView messageTitli;

  @NonNull
  public final TextView messageTwo;

  private LayoutDialogFinishActulizacionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAceptar, @NonNull LinearLayout buttons, @NonNull ImageView img,
      @NonNull TextView messageOne, @NonNull TextView messageTitli,
      @NonNull TextView messageTwo) {
    this.rootView = rootView;
    this.buttonAceptar = buttonAceptar;
    this.buttons = buttons;
    this.img = img;
    this.messageOne = messageOne;
    this.messageTitli = messageTitli;
    this.messageTwo = messageTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogFinishActulizacionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, and the view is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogFinishActulizacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Attaching through addView keeps the
    // returned view the ConstraintLayout root, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_finish_actulizacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFinishActulizacionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Six lookups. The first that returns null breaks out with its id still in id.
    missingId: {
      id = R.id.button_aceptar;
      Button buttonAceptar = ViewBindings.findChildViewById(rootView, id);
      if (buttonAceptar == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.img;
      // The lookup is generic, so a view of another class under this id throws ClassCastException
      // at this assignment rather than returning null.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.message_one;
      TextView messageOne = ViewBindings.findChildViewById(rootView, id);
      if (messageOne == null) {
        break missingId;
      }

      id = R.id.message_titli;
      TextView messageTitli = ViewBindings.findChildViewById(rootView, id);
      if (messageTitli == null) {
        break missingId;
      }

      // The resource entry is message_Two with a capital T, while the field is messageTwo. The
      // error message shows the entry's own spelling.
      id = R.id.message_Two;
      TextView messageTwo = ViewBindings.findChildViewById(rootView, id);
      if (messageTwo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all six children were
      // found.
      return new LayoutDialogFinishActulizacionBinding((ConstraintLayout) rootView, buttonAceptar,
          buttons, img, messageOne, messageTitli, messageTwo);
    }
    // Worked case: if the layout lacks img, button_aceptar and buttons resolve, id holds img, and
    // the message ends in id/img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
