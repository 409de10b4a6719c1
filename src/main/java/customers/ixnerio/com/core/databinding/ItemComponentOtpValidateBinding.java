package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Components.PinEditText;

/**
 * A class is used to directly access view references and bind data to the UI. It provides a type-safe way to interact with the views within the associated layout file
 */
public final class ItemComponentOtpValidateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PinEditText code1;

  @NonNull
  public final PinEditText code2;

  @NonNull
  public final PinEditText code3;

  @NonNull
  public final PinEditText code4;

  @NonNull
  public final PinEditText code5;

  @NonNull
  public final PinEditText code6;

  @NonNull
  public final TextView codeComplete;

  public final TextView error;

  @NonNull
  public final ImageView iconError;

  @NonNull
  public final ImageView iconOk;

  @NonNull
  public final ConstraintLayout itemTextview;

  @NonNull
  public final LinearLayout linearLayoutInputCode;

  private ItemComponentOtpValidateBinding(@NonNull ConstraintLayout rootView,
      @NonNull PinEditText code1, @NonNull PinEditText code2, @NonNull PinEditText code3,
      @NonNull PinEditText code4, @NonNull PinEditText code5, @NonNull PinEditText code6,
      @NonNull TextView codeComplete, TextView error, @NonNull ImageView iconError,
      @NonNull ImageView iconOk, @NonNull ConstraintLayout itemTextview,
      @NonNull LinearLayout linearLayoutInputCode) {
    this.rootView = rootView;
    this.code1 = code1;
    this.code2 = code2;
    this.code3 = code3;
    this.code4 = code4;
    this.code5 = code5;
    this.code6 = code6;
    this.codeComplete = codeComplete;
    this.error = error;
    this.iconError = iconError;
    this.iconOk = iconOk;
    this.itemTextview = itemTextview;
    this.linearLayoutInputCode = linearLayoutInputCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout of type ItemComponentOtpValidateBinding
   * @param inflater responsible for inflating the layout
   */
  @NonNull
  public static ItemComponentOtpValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the layout of type ItemComponentOtpValidateBinding
   * @param inflater responsible for inflating the layout
   * @param parent the container into which the inflated layout will be added
   * @param attachToParent a boolean value that determines whether the inflated layout should be attached to the parent ViewGroup
   */
  @NonNull
  public static ItemComponentOtpValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind receives the layout root rather than parent. parent
    // is used only for layout params until the addView below.
    View root = inflater.inflate(R.layout.item_component_otp_validate, parent, false);
    // Passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view and returns an instance of the ItemComponentOtpValidateBinding class
   * @param rootView the root view of the layout
   */
  @NonNull
  public static ItemComponentOtpValidateBinding bind(@NonNull View rootView) {
    // id keeps the id of the current lookup. After a break it names the missing view.
    int id;
    missingId: {
      // The six code boxes are checked first. A layout missing both code_3 and icon_ok reports
      // code_3, because lookups stop at the first gap.
      id = R.id.code_1;
      PinEditText code1 = ViewBindings.findChildViewById(rootView, id);
      if (code1 == null) {
        break missingId;
      }

      id = R.id.code_2;
      PinEditText code2 = ViewBindings.findChildViewById(rootView, id);
      if (code2 == null) {
        break missingId;
      }

      id = R.id.code_3;
      PinEditText code3 = ViewBindings.findChildViewById(rootView, id);
      if (code3 == null) {
        break missingId;
      }

      id = R.id.code_4;
      PinEditText code4 = ViewBindings.findChildViewById(rootView, id);
      if (code4 == null) {
        break missingId;
      }

      id = R.id.code_5;
      PinEditText code5 = ViewBindings.findChildViewById(rootView, id);
      if (code5 == null) {
        break missingId;
      }

      id = R.id.code_6;
      PinEditText code6 = ViewBindings.findChildViewById(rootView, id);
      if (code6 == null) {
        break missingId;
      }

      id = R.id.code_complete;
      TextView codeComplete = ViewBindings.findChildViewById(rootView, id);
      if (codeComplete == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.icon_error;
      ImageView iconError = ViewBindings.findChildViewById(rootView, id);
      if (iconError == null) {
        break missingId;
      }

      id = R.id.icon_ok;
      ImageView iconOk = ViewBindings.findChildViewById(rootView, id);
      if (iconOk == null) {
        break missingId;
      }

      // The root cast comes after ten child lookups. A missing child therefore reports its id even
      // when the root type is wrong; with all children present, a non-ConstraintLayout root throws
      // ClassCastException here. itemTextview is the same object as rootView.
      ConstraintLayout itemTextview = (ConstraintLayout) rootView;

      id = R.id.linear_layout_input_code;
      LinearLayout linearLayoutInputCode = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInputCode == null) {
        break missingId;
      }

      return new ItemComponentOtpValidateBinding((ConstraintLayout) rootView, code1, code2, code3,
          code4, code5, code6, codeComplete, error, iconError, iconOk, itemTextview,
          linearLayoutInputCode);
    }
    // getResourceName yields the full "<package>:id/<name>" form, for example
    // "<package>:id/linear_layout_input_code" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
