/*
 * Binds layout_term_conditions_fragment, whose ConstraintLayout root holds a web view, to typed
 * fields. inflate builds the tree and passes it to bind. bind wraps the root and looks up the web
 * view, throwing with its id if it is absent.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

public final class LayoutTermConditionsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout lo;

  @NonNull
  public final WebView webviewTConditions;

  private LayoutTermConditionsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lo, @NonNull WebView webviewTConditions) {
    this.rootView = rootView;
    this.lo = lo;
    this.webviewTConditions = webviewTConditions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTermConditionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTermConditionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. When attachToParent is true the root is added to parent next,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_term_conditions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTermConditionsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any id is set, and a root of another type throws
      // ClassCastException. The web view lookup is the only check that can break out of the block.
      ConstraintLayout lo = (ConstraintLayout) rootView;

      id = R.id.webview_t_conditions;
      WebView webviewTConditions = ViewBindings.findChildViewById(rootView, id);
      if (webviewTConditions == null) {
        break missingId;
      }

      return new LayoutTermConditionsFragmentBinding((ConstraintLayout) rootView, lo,
          webviewTConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
