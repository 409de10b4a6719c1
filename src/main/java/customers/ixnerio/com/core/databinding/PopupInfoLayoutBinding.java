/*
 * Binds popup_info_layout, a RelativeLayout root with one text view, tvInfo, to a typed holder.
 * inflate creates the tree and passes it to bind, which finds tvInfo by id and throws naming it if
 * it is absent.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

public final class PopupInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvInfo;

  private PopupInfoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root: there is no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. If attachToParent is true, the root is then added to parent,
    // which must not be null.
    View root = inflater.inflate(R.layout.popup_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupInfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the only lookup, so any failure reports tvInfo. If it passes, the cast still
      // requires a RelativeLayout root.
      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new PopupInfoLayoutBinding((RelativeLayout) rootView, tvInfo);
    }
    // Turns the id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
