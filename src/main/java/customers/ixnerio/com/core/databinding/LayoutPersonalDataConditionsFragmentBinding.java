/*
 * Binds layout_personal_data_conditions_fragment, a RelativeLayout root with a progress bar and a
 * web view, to typed fields. The inflate overloads inflate the layout and hand the tree to bind.
 * bind finds both children by id and throws with the missing id if either one is absent.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

public final class LayoutPersonalDataConditionsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressLoad;

  @NonNull
  public final WebView webviewPData;

  private LayoutPersonalDataConditionsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressLoad, @NonNull WebView webviewPData) {
    this.rootView = rootView;
    this.progressLoad = progressLoad;
    this.webviewPData = webviewPData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalDataConditionsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalDataConditionsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens in the next step and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_personal_data_conditions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalDataConditionsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This id comes from the com.ixnerio.customers R class, while the web view id below comes
      // from this module's R. The lookup is by the int value alone.
      id = com.ixnerio.customers.R.id.progress_load;
      ProgressBar progressLoad = ViewBindings.findChildViewById(rootView, id);
      if (progressLoad == null) {
        break missingId;
      }

      // Reached only if the progress bar was found, so a layout missing both views reports the
      // name of progress_load.
      id = R.id.webview_p_data;
      WebView webviewPData = ViewBindings.findChildViewById(rootView, id);
      if (webviewPData == null) {
        break missingId;
      }

      return new LayoutPersonalDataConditionsFragmentBinding((RelativeLayout) rootView,
          progressLoad, webviewPData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
