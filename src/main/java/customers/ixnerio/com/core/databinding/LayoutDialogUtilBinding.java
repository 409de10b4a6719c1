/*
 * Binds the utility dialog layout: a RelativeLayout root holding two ButtonItem components and
 * four TextViews. inflate builds the tree and calls bind. bind finds the six children by id and
 * reuses the root for contenedor. Callers fill the texts and wire the two buttons through the
 * fields. Any absent child makes bind throw with that child's resource name.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Components.ButtonItem;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDialogUtilBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonItem btn1;

  @NonNull
  public final ButtonItem btn2;

  /**
   * The same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final RelativeLayout contenedor;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIconAxa;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBold;

  private LayoutDialogUtilBinding(@NonNull RelativeLayout rootView, @NonNull ButtonItem btn1,
      @NonNull ButtonItem btn2, @NonNull RelativeLayout contenedor, @NonNull TextView tvContent,
      @NonNull TextView tvIconAxa, @NonNull TextView tvTitle, @NonNull TextView tvTitleBold) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.contenedor = contenedor;
    this.tvContent = tvContent;
    this.tvIconAxa = tvIconAxa;
    this.tvTitle = tvTitle;
    this.tvTitleBold = tvTitleBold;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogUtilBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not built from its XML and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogUtilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root matching layout parameters and returns the
    // root itself. addView then attaches it, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_dialog_util, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogUtilBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in field order, and the first one that misses leaves its id for the message
    // below.
    missingId: {
      id = R.id.btn_1;
      // The generic lookup is narrowed at this assignment, so a non-ButtonItem view under btn_1
      // throws ClassCastException instead of reaching the missing-id path.
      ButtonItem btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      ButtonItem btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      // Cast only after both buttons were found. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout contenedor = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_icon_axa;
      TextView tvIconAxa = ViewBindings.findChildViewById(rootView, id);
      if (tvIconAxa == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_titleBold;
      TextView tvTitleBold = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBold == null) {
        break missingId;
      }

      return new LayoutDialogUtilBinding((RelativeLayout) rootView, btn1, btn2, contenedor,
          tvContent, tvIconAxa, tvTitle, tvTitleBold);
    }
    // If only tv_titleBold is absent, the five earlier views resolve and the message ends in
    // id/tv_titleBold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
