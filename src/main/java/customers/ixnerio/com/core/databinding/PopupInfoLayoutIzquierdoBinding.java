/*
 * Binds popup_info_layout_izquierdo to typed fields: an ImageView named ivTriangle, a text view
 * named tvInfo, and the RelativeLayout root. Inflation ends in bind, which looks up ivTriangle and
 * then tvInfo. It builds the holder only when both exist; otherwise it throws naming the first one
 * missing.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

public final class PopupInfoLayoutIzquierdoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final TextView tvInfo;

  private PopupInfoLayoutIzquierdoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTriangle, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupInfoLayoutIzquierdoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupInfoLayoutIzquierdoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. The root joins it in the next step, which works
    // only with a non-null parent.
    View root = inflater.inflate(R.layout.popup_info_layout_izquierdo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupInfoLayoutIzquierdoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // ivTriangle is checked first, so if both views were absent the exception would name
      // ivTriangle.
      id = R.id.ivTriangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; anything else throws
      // ClassCastException.
      return new PopupInfoLayoutIzquierdoBinding((RelativeLayout) rootView, ivTriangle, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
