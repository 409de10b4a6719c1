/*
 * Binds a small loading layout whose root is a LinearLayout holding a progress bar and a text.
 * bind needs only two lookups, because layoutLoading is the root itself and is cast rather than
 * searched for. Both inflate overloads hand the inflated root to bind, and a missing child throws
 * with its resource name.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

public final class LayoutCoreIncludeLoadingBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; layoutLoading refers to the same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  /**
   * Called only from bind, with layoutLoading and rootView being the same object.
   */
  private LayoutCoreIncludeLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutLoading, @NonNull ProgressBar loadingProgress,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoreIncludeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoreIncludeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root is returned instead of parent; a null parent
    // is allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.layout_core_include_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoreIncludeLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before either child is searched for.
      LinearLayout layoutLoading = (LinearLayout) rootView;

      // If loading_progress is missing, id still holds this value when the block is left, and the
      // message names loading_progress.
      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new LayoutCoreIncludeLoadingBinding((LinearLayout) rootView, layoutLoading,
          loadingProgress, loadingText);
    }
    // Reached only after one of the two breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
