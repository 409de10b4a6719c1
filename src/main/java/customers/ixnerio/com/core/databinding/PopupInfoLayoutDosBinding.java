/*
 * Holds the tvInfo text view of popup_info_layout_dos and its RelativeLayout root. The inflate
 * overloads inflate the layout and finish in bind. bind can also wrap a tree built elsewhere, and
 * it throws if tvInfo is not found under the root.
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

public final class PopupInfoLayoutDosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvInfo;

  private PopupInfoLayoutDosBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupInfoLayoutDosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupInfoLayoutDosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the optional addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_info_layout_dos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupInfoLayoutDosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new PopupInfoLayoutDosBinding((RelativeLayout) rootView, tvInfo);
    }
    // Built from the id of tvInfo, the only view checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
