/*
 * Binds the plate-selection layout that uses an autocomplete field: a continue button, two text
 * buttons, an error text and several labels, the autocomplete list, a footer and two constraint
 * containers. The inflate overloads create the view tree and then hand it to bind, and a caller
 * holding an existing tree can call bind directly. bind finds twelve children one after another
 * and builds the instance only when all twelve are present. The first absent child ends the
 * search, and its resource name goes into the thrown exception.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

public final class LayoutCoreFragmentSpinnerPlacasBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinuar;

  @NonNull
  public final TextView buttonFooter;

  @NonNull
  public final TextView buttonOtroVehiculo;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView errorPlaca;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final TextView labelDisclaimer;

  @NonNull
  public final TextView labelNameUser;

  @NonNull
  public final TextView labelSelectPlaca;

  @NonNull
  public final ConstraintLayout layoutDigitaPlaca;

  @NonNull
  public final LinearLayout layoutFooter;

  /**
   * An AutoCompleteTextView bound from list_auto.
   */
  @NonNull
  public final AutoCompleteTextView listAuto;

  /**
   * Only bind constructs instances, passing views that have already been null-checked.
   */
  private LayoutCoreFragmentSpinnerPlacasBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinuar, @NonNull TextView buttonFooter,
      @NonNull TextView buttonOtroVehiculo, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView errorPlaca, @NonNull TextView infoLabel, @NonNull TextView labelDisclaimer,
      @NonNull TextView labelNameUser, @NonNull TextView labelSelectPlaca,
      @NonNull ConstraintLayout layoutDigitaPlaca, @NonNull LinearLayout layoutFooter,
      @NonNull AutoCompleteTextView listAuto) {
    this.rootView = rootView;
    this.buttonContinuar = buttonContinuar;
    this.buttonFooter = buttonFooter;
    this.buttonOtroVehiculo = buttonOtroVehiculo;
    this.constraintLayout = constraintLayout;
    this.errorPlaca = errorPlaca;
    this.infoLabel = infoLabel;
    this.labelDisclaimer = labelDisclaimer;
    this.labelNameUser = labelNameUser;
    this.labelSelectPlaca = labelSelectPlaca;
    this.layoutDigitaPlaca = layoutDigitaPlaca;
    this.layoutFooter = layoutFooter;
    this.listAuto = listAuto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns exactly the view given to bind.
    return rootView;
  }

  @NonNull
  public static LayoutCoreFragmentSpinnerPlacasBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the full overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoreFragmentSpinnerPlacasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the layout root, which is what bind
    // must search. Passing true would return parent.
    View root = inflater.inflate(R.layout.layout_core_fragment_spinner_placas, parent, false);
    // parent cannot be null when this flag is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoreFragmentSpinnerPlacasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Assigning id ahead of each lookup means a break carries the failing id out of the block. For
    // example, if the first eight views exist but label_select_placa does not, id holds
    // R.id.label_select_placa when the message is built.
    missingId: {
      id = R.id.button_continuar;
      // null means the id was not found under rootView. A match of the wrong class throws
      // ClassCastException here instead of breaking.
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

      id = R.id.error_placa;
      TextView errorPlaca = ViewBindings.findChildViewById(rootView, id);
      if (errorPlaca == null) {
        break missingId;
      }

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

      id = R.id.label_select_placa;
      TextView labelSelectPlaca = ViewBindings.findChildViewById(rootView, id);
      if (labelSelectPlaca == null) {
        break missingId;
      }

      id = R.id.layout_digita_placa;
      ConstraintLayout layoutDigitaPlaca = ViewBindings.findChildViewById(rootView, id);
      if (layoutDigitaPlaca == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.list_auto;
      AutoCompleteTextView listAuto = ViewBindings.findChildViewById(rootView, id);
      if (listAuto == null) {
        break missingId;
      }

      // Only reachable when nothing broke out. The root must be a ConstraintLayout or this cast
      // throws.
      return new LayoutCoreFragmentSpinnerPlacasBinding((ConstraintLayout) rootView, buttonContinuar,
          buttonFooter, buttonOtroVehiculo, constraintLayout, errorPlaca, infoLabel, labelDisclaimer,
          labelNameUser, labelSelectPlaca, layoutDigitaPlaca, layoutFooter, listAuto);
    }
    // Translates the id left by the break into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message combines a fixed prefix with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
