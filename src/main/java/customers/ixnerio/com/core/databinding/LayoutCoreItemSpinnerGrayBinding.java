/*
 * Wraps a layout whose whole tree is one TextView. The binding holds only that root, and bind
 * performs no child lookups, just a null check and a cast.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import customers.ixnerio.com.core.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutCoreItemSpinnerGrayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutCoreItemSpinnerGrayBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoreItemSpinnerGrayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the TextView's layout_ attributes are not applied as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoreItemSpinnerGrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the TextView itself. The explicit addView needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_core_item_spinner_gray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoreItemSpinnerGrayBinding bind(@NonNull View rootView) {
    // Explicit check, because no lookup touches rootView before the cast, and casting null
    // succeeds. Without it, a null root would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new LayoutCoreItemSpinnerGrayBinding((TextView) rootView);
  }
}
