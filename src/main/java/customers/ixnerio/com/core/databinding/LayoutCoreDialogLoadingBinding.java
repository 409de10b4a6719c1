/*
 * Binds the layout_core_dialog_loading layout, which has a ConstraintLayout root, two text views
 * (close_button and texto), a title text view, a background image and a progress bar. The inflate
 * methods create the tree and delegate to bind. bind resolves each child by id in declaration
 * order and throws at the first one that is missing.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import customers.ixnerio.com.core.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutCoreDialogLoadingBinding {
  /**
   * Root of the bound tree, reachable only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final TextView closeButton;

  public final ImageView imageBackground;

  public final ProgressBar loadingProgress;

  public final TextView texto;

  public final TextView titulo;

  private LayoutCoreDialogLoadingBinding(ConstraintLayout rootView, TextView closeButton,
      ImageView imageBackground, ProgressBar loadingProgress, TextView texto, TextView titulo) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageBackground = imageBackground;
    this.loadingProgress = loadingProgress;
    this.texto = texto;
    this.titulo = titulo;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root is returned detached.
   */
  public static LayoutCoreDialogLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCoreDialogLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the inflated root that bind needs.
    // Attaching, if requested, happens separately below.
    View root = inflater.inflate(R.layout.layout_core_dialog_loading, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCoreDialogLoadingBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup leaves id set to the missing child's id and jumps to the throw. For example,
    // if loading_progress is absent, close_button and image_background were already found, but
    // texto and titulo are never checked.
    missingId: {
      id = R.id.close_button;
      TextView closeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.texto;
      TextView texto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (texto == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // The root is cast here, so bind also requires rootView to be a ConstraintLayout.
      return new LayoutCoreDialogLoadingBinding((ConstraintLayout) rootView, closeButton,
          imageBackground, loadingProgress, texto, titulo);
    }
    // Converts the numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
