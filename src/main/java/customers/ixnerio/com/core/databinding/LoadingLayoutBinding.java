/*
 * Binds loading_layout, a LinearLayout root holding a progress bar and a text view, to typed
 * fields. The root is reachable both through getRoot and as linearProgress. Inflating goes through
 * bind, which checks the two children in order and throws naming the first absent id.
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

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearProgress;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvLoading;

  private LoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearProgress, @NonNull ProgressBar progress,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.linearProgress = linearProgress;
    this.progress = progress;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params during inflation. Adding the root to it
    // happens next and needs the parent to be non-null.
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is used directly without changing id; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout linearProgress = (LinearLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when progress was found, so if both views were missing the message would name
      // progress.
      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new LoadingLayoutBinding((LinearLayout) rootView, linearProgress, progress,
          tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
