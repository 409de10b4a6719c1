/*
 * Binds the plate-list layout: a continue button, two text buttons, labels for the user name, the
 * associated plate, a disclaimer and info text, two linear containers, a RecyclerView of plates,
 * and two ConstraintLayout references. Both inflate overloads feed the inflated root into bind,
 * which resolves eleven children by id and builds the instance only if none is missing. One field,
 * constraintLayout2, is not looked up at all: it is the root itself, so it and getRoot always
 * return the same object. A missing id stops the lookups and throws with that id's resource name.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

public final class LayoutCoreFragmentPlacasBinding implements ViewBinding {
  /**
   * The root held privately; constraintLayout2 refers to the same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinuar;

  @NonNull
  public final TextView buttonFooter;

  @NonNull
  public final TextView buttonOtroVehiculo;

  /**
   * Found by id under the root, so it is a child and a different object from constraintLayout2.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Assigned from the root in bind, so it is identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final TextView labelDisclaimer;

  @NonNull
  public final TextView labelNameUser;

  @NonNull
  public final TextView labelPlacaAsociada;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final LinearLayout layoutLabels;

  @NonNull
  public final RecyclerView listPlacas;

  /**
   * Invoked solely by bind once all eleven lookups have returned views.
   */
  private LayoutCoreFragmentPlacasBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinuar, @NonNull TextView buttonFooter,
      @NonNull TextView buttonOtroVehiculo, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView infoLabel,
      @NonNull TextView labelDisclaimer, @NonNull TextView labelNameUser,
      @NonNull TextView labelPlacaAsociada, @NonNull LinearLayout layoutFooter,
      @NonNull LinearLayout layoutLabels, @NonNull RecyclerView listPlacas) {
    this.rootView = rootView;
    this.buttonContinuar = buttonContinuar;
    this.buttonFooter = buttonFooter;
    this.buttonOtroVehiculo = buttonOtroVehiculo;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.infoLabel = infoLabel;
    this.labelDisclaimer = labelDisclaimer;
    this.labelNameUser = labelNameUser;
    this.labelPlacaAsociada = labelPlacaAsociada;
    this.layoutFooter = layoutFooter;
    this.layoutLabels = layoutLabels;
    this.listPlacas = listPlacas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LayoutCoreFragmentPlacasBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoreFragmentPlacasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root comes back rather than parent. The
    // optional attach below then adds that root to parent.
    View root = inflater.inflate(R.layout.layout_core_fragment_placas, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoreFragmentPlacasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup, so after a break it identifies the missing view. For example,
    // if constraintLayout is found but info_label is not, id is R.id.info_label and the message
    // names it.
    missingId: {
      id = R.id.button_continuar;
      // Yields null when the id is absent under rootView. A view of another class carrying the id
      // causes ClassCastException at this assignment.
      Button buttonContinuar = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinuar == null) {
        break missingId;
      }

      id = R.id.button_footer;
      TextView buttonFooter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFooter == null) {
        break missingId;
      }

      id = R.id.button_otro_vehiculo;
      TextView buttonOtroVehiculo = ViewBindings.findChildViewById(rootView, id);
      if (buttonOtroVehiculo == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // No id lookup and no null check. The root is cast directly, and a root that is not a
      // ConstraintLayout throws ClassCastException here, after the first four lookups have run.
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;

      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.label_disclaimer;
      TextView labelDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (labelDisclaimer == null) {
        break missingId;
      }

      id = R.id.label_name_user;
      TextView labelNameUser = ViewBindings.findChildViewById(rootView, id);
      if (labelNameUser == null) {
        break missingId;
      }

      id = R.id.label_placa_asociada;
      TextView labelPlacaAsociada = ViewBindings.findChildViewById(rootView, id);
      if (labelPlacaAsociada == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_labels;
      LinearLayout layoutLabels = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabels == null) {
        break missingId;
      }

      id = R.id.list_placas;
      // Declared as RecyclerView; a different view class with list_placas fails on this
      // assignment.
      RecyclerView listPlacas = ViewBindings.findChildViewById(rootView, id);
      if (listPlacas == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root is passed twice, once as rootView
      // and once as constraintLayout2.
      return new LayoutCoreFragmentPlacasBinding((ConstraintLayout) rootView, buttonContinuar,
          buttonFooter, buttonOtroVehiculo, constraintLayout, constraintLayout2, infoLabel,
          labelDisclaimer, labelNameUser, labelPlacaAsociada, layoutFooter, layoutLabels,
          listPlacas);
    }
    // Runs only after a break; the resource name gives a readable form of the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
