/*
 * Binds layout_term_conditions_registry_fragment to a typed holder with one web view and its
 * ConstraintLayout root, which is exposed both through getRoot and as lo. Both inflate overloads
 * end in bind, which can also wrap an already inflated tree. bind throws, naming
 * webview_t_conditions, when that view is absent.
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

public final class LayoutTermConditionsRegistryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lo;

  @NonNull
  public final WebView webviewTConditions;

  private LayoutTermConditionsRegistryFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutTermConditionsRegistryFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached root, because no parent is passed and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTermConditionsRegistryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below does that
    // instead. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_term_conditions_registry_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTermConditionsRegistryFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is taken as lo without a lookup, so only the web view check can break out. The
      // cast needs a ConstraintLayout root.
      ConstraintLayout lo = (ConstraintLayout) rootView;

      id = R.id.webview_t_conditions;
      WebView webviewTConditions = ViewBindings.findChildViewById(rootView, id);
      if (webviewTConditions == null) {
        break missingId;
      }

      return new LayoutTermConditionsRegistryFragmentBinding((ConstraintLayout) rootView, lo,
          webviewTConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
