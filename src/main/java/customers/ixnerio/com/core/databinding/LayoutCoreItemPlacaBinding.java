/*
 * Binds the placa item layout: a ConstraintLayout root with three TextViews, four LinearLayouts
 * bt1 to bt4 and a plain view round1. inflate builds the tree and calls bind. bind resolves the
 * eight children by id in field order and reuses the root for mainLayout. The finished holder lets
 * callers set texts and handle the four LinearLayouts without searching the tree. If any child is
 * absent, bind throws naming that child's id.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import customers.ixnerio.com.core.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCoreItemPlacaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anio;

  @NonNull
  public final LinearLayout bt1;

  @NonNull
  public final LinearLayout bt2;

  @NonNull
  public final LinearLayout bt3;

  @NonNull
  public final LinearLayout bt4;

  /**
   * The same object as rootView, filled from the root by bind.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView marca;

  @NonNull
  public final TextView placa;

  /**
   * Typed only as View, so bind accepts a view of any class carrying the round1 id.
   */
  @NonNull
  public final View round1;

  private LayoutCoreItemPlacaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView anio,
      @NonNull LinearLayout bt1, @NonNull LinearLayout bt2, @NonNull LinearLayout bt3,
      @NonNull LinearLayout bt4, @NonNull ConstraintLayout mainLayout, @NonNull TextView marca,
      @NonNull TextView placa, @NonNull View round1) {
    this.rootView = rootView;
    this.anio = anio;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.bt4 = bt4;
    this.mainLayout = mainLayout;
    this.marca = marca;
    this.placa = placa;
    this.round1 = round1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoreItemPlacaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoreItemPlacaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters. addView attaches it
    // afterwards so that the returned view is the layout root. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_core_item_placa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoreItemPlacaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Stops at the first of the eight ids that is absent, keeping that id for the message.
    missingId: {
      id = R.id.anio;
      TextView anio = ViewBindings.findChildViewById(rootView, id);
      if (anio == null) {
        break missingId;
      }

      id = R.id.bt1;
      LinearLayout bt1 = ViewBindings.findChildViewById(rootView, id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.bt2;
      LinearLayout bt2 = ViewBindings.findChildViewById(rootView, id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.bt3;
      LinearLayout bt3 = ViewBindings.findChildViewById(rootView, id);
      if (bt3 == null) {
        break missingId;
      }

      id = R.id.bt4;
      LinearLayout bt4 = ViewBindings.findChildViewById(rootView, id);
      if (bt4 == null) {
        break missingId;
      }

      // Taken from the root by cast rather than a lookup. It runs only after the five earlier
      // children were found, and a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.marca;
      TextView marca = ViewBindings.findChildViewById(rootView, id);
      if (marca == null) {
        break missingId;
      }

      id = R.id.placa;
      TextView placa = ViewBindings.findChildViewById(rootView, id);
      if (placa == null) {
        break missingId;
      }

      id = R.id.round1;
      // No narrowing type applies here, so the only failure for this id is its absence.
      View round1 = ViewBindings.findChildViewById(rootView, id);
      if (round1 == null) {
        break missingId;
      }

      return new LayoutCoreItemPlacaBinding((ConstraintLayout) rootView, anio, bt1, bt2, bt3, bt4,
          mainLayout, marca, placa, round1);
    }
    // Worked case: with bt3 absent, anio, bt1 and bt2 resolve, id then holds bt3, and the
    // exception message ends in id/bt3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
