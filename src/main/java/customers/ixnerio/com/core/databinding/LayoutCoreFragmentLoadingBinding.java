/*
 * Binds the layout_core_fragment_loading layout, which has a ConstraintLayout root, close and text
 * views, a background image, a progress bar and an included sub-layout. inflate builds the tree
 * and calls bind. bind finds each child by id in order and wraps the included sub-layout's root in
 * its own LayoutCoreIncludeLoadingBinding, so callers reach those views through the loading field.
 * The first child that is missing stops binding with an exception.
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

public final class LayoutCoreFragmentLoadingBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final TextView closeButton;

  public final ImageView imageBackground;

  /**
   * A nested binding object, not a view. It is built in bind from the included view found under
   * the loading id.
   */
  public final LayoutCoreIncludeLoadingBinding loading;

  public final ProgressBar loadingProgress;

  public final TextView texto;

  public final TextView titulo;

  private LayoutCoreFragmentLoadingBinding(ConstraintLayout rootView, TextView closeButton,
      ImageView imageBackground, LayoutCoreIncludeLoadingBinding loading,
      ProgressBar loadingProgress, TextView texto, TextView titulo) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageBackground = imageBackground;
    this.loading = loading;
    this.loadingProgress = loadingProgress;
    this.texto = texto;
    this.titulo = titulo;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with a null parent.
   */
  public static LayoutCoreFragmentLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCoreFragmentLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the inflated root is what bind receives. A non-null parent still
    // provides layout parameters.
    View root = inflater.inflate(R.layout.layout_core_fragment_loading, parent, false);
    // Attaching needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCoreFragmentLoadingBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup exits to the throw with id set to the child that failed. If loading is
    // absent, the message names loading, and loading_progress, texto and titulo are never checked.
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

      id = R.id.loading;
      // Looked up as a plain View because it serves only as the root handed to the nested binding.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested bind runs before loading_progress, texto and titulo are looked up, so the
      // included sub-layout is bound before those later children are checked.
      LayoutCoreIncludeLoadingBinding binding_loading = LayoutCoreIncludeLoadingBinding.bind(loading);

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

      // Stores the nested binding, not the raw included view. The cast requires a ConstraintLayout
      // root.
      return new LayoutCoreFragmentLoadingBinding((ConstraintLayout) rootView, closeButton,
          imageBackground, binding_loading, loadingProgress, texto, titulo);
    }
    // Builds the message from the package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
