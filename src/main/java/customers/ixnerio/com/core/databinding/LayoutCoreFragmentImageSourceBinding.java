/*
 * Binds the layout_core_fragment_image_source layout, which has a ConstraintLayout root, one
 * Button, three children held as TextView and a nested ConstraintLayout. The inflate overloads
 * produce the tree and hand it to bind. bind finds the five children by id in declaration order
 * and throws on the first one absent. The finished binding is a fixed set of final references.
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

public final class LayoutCoreFragmentImageSourceBinding {
  private final ConstraintLayout rootView;

  /**
   * Held as a TextView, so bind casts the view with this id to TextView, not Button. The same
   * holds for buttonDocs and buttonPhotos.
   */
  public final TextView buttonCamera;

  public final Button buttonCancel;

  public final TextView buttonDocs;

  public final TextView buttonPhotos;

  /**
   * A ConstraintLayout nested inside the root, separate from rootView.
   */
  public final ConstraintLayout layoutSelector;

  private LayoutCoreFragmentImageSourceBinding(ConstraintLayout rootView, TextView buttonCamera,
      Button buttonCancel, TextView buttonDocs, TextView buttonPhotos,
      ConstraintLayout layoutSelector) {
    this.rootView = rootView;
    this.buttonCamera = buttonCamera;
    this.buttonCancel = buttonCancel;
    this.buttonDocs = buttonDocs;
    this.buttonPhotos = buttonPhotos;
    this.layoutSelector = layoutSelector;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  public static LayoutCoreFragmentImageSourceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCoreFragmentImageSourceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root. A non-null parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_core_fragment_image_source, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCoreFragmentImageSourceBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks to the throw with id holding the failed id. For example, if button_docs
    // is absent, button_camera and button_cancel were found, while button_photos and
    // layout_selector are skipped.
    missingId: {
      id = R.id.button_camera;
      TextView buttonCamera = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_docs;
      TextView buttonDocs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonDocs == null) {
        break missingId;
      }

      id = R.id.button_photos;
      TextView buttonPhotos = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonPhotos == null) {
        break missingId;
      }

      id = R.id.layout_selector;
      ConstraintLayout layoutSelector = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSelector == null) {
        break missingId;
      }

      // Runs only when all five children were found. The cast makes a non-ConstraintLayout root
      // fail with ClassCastException.
      return new LayoutCoreFragmentImageSourceBinding((ConstraintLayout) rootView, buttonCamera,
          buttonCancel, buttonDocs, buttonPhotos, layoutSelector);
    }
    // Resolves the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
