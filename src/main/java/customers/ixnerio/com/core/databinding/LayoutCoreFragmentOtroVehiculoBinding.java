/*
 * Binds the layout used to look up another vehicle: a continue button, a plate input and an
 * id-number input, each with a label and an error text, a document-type spinner with its label and
 * error text, and two containers. Callers create an instance either through inflate, which creates
 * the view tree and then delegates, or through bind on an existing tree. bind resolves twelve
 * children in a fixed order, and the first one that is missing aborts construction with an
 * exception naming its resource. All fields are final and set once, so the references stay fixed
 * for the life of the binding.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

public final class LayoutCoreFragmentOtroVehiculoBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinuar;

  @NonNull
  public final TextView errorNumid;

  @NonNull
  public final TextView errorPlaca;

  @NonNull
  public final TextView errorTipdoc;

  @NonNull
  public final TextView labelNumidBuscar;

  @NonNull
  public final TextView labelPlacaBuscar;

  @NonNull
  public final TextView labelTipdocBuscar;

  @NonNull
  public final ConstraintLayout layoutDigitaPlaca;

  @NonNull
  public final ConstraintLayout linearTipdoc;

  @NonNull
  public final EditText numidBuscar;

  @NonNull
  public final EditText placaBuscar;

  @NonNull
  public final AppCompatSpinner spinnerTipdoc;

  /**
   * Only bind invokes this, and only after all twelve lookups have returned non-null views.
   */
  private LayoutCoreFragmentOtroVehiculoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinuar, @NonNull TextView errorNumid, @NonNull TextView errorPlaca,
      @NonNull TextView errorTipdoc, @NonNull TextView labelNumidBuscar,
      @NonNull TextView labelPlacaBuscar, @NonNull TextView labelTipdocBuscar,
      @NonNull ConstraintLayout layoutDigitaPlaca, @NonNull ConstraintLayout linearTipdoc,
      @NonNull EditText numidBuscar, @NonNull EditText placaBuscar,
      @NonNull AppCompatSpinner spinnerTipdoc) {
    this.rootView = rootView;
    this.buttonContinuar = buttonContinuar;
    this.errorNumid = errorNumid;
    this.errorPlaca = errorPlaca;
    this.errorTipdoc = errorTipdoc;
    this.labelNumidBuscar = labelNumidBuscar;
    this.labelPlacaBuscar = labelPlacaBuscar;
    this.labelTipdocBuscar = labelTipdocBuscar;
    this.layoutDigitaPlaca = layoutDigitaPlaca;
    this.linearTipdoc = linearTipdoc;
    this.numidBuscar = numidBuscar;
    this.placaBuscar = placaBuscar;
    this.spinnerTipdoc = spinnerTipdoc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, not a freshly looked-up child.
    return rootView;
  }

  @NonNull
  public static LayoutCoreFragmentOtroVehiculoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoreFragmentOtroVehiculoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view equal to the inflated root instead of parent.
    // Attachment is done separately below so that bind always gets the layout root.
    View root = inflater.inflate(R.layout.layout_core_fragment_otro_vehiculo, parent, false);
    // If this is true and parent is null, addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoreFragmentOtroVehiculoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups are ordered as the fields are declared. id is overwritten before each one, which
    // is how the code after the block knows which view failed. For example, if the first four
    // lookups succeed and label_numid_buscar is absent, the fifth break leaves id equal to
    // R.id.label_numid_buscar.
    missingId: {
      id = R.id.button_continuar;
      // The assigned type decides the cast, so a view with this id that is not a Button throws
      // ClassCastException rather than breaking out of the block.
      Button buttonContinuar = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinuar == null) {
        break missingId;
      }

      id = R.id.error_numid;
      TextView errorNumid = ViewBindings.findChildViewById(rootView, id);
      if (errorNumid == null) {
        break missingId;
      }

      id = R.id.error_placa;
      TextView errorPlaca = ViewBindings.findChildViewById(rootView, id);
      if (errorPlaca == null) {
        break missingId;
      }

      id = R.id.error_tipdoc;
      TextView errorTipdoc = ViewBindings.findChildViewById(rootView, id);
      if (errorTipdoc == null) {
        break missingId;
      }

      id = R.id.label_numid_buscar;
      TextView labelNumidBuscar = ViewBindings.findChildViewById(rootView, id);
      if (labelNumidBuscar == null) {
        break missingId;
      }

      id = R.id.label_placa_buscar;
      TextView labelPlacaBuscar = ViewBindings.findChildViewById(rootView, id);
      if (labelPlacaBuscar == null) {
        break missingId;
      }

      id = R.id.label_tipdoc_buscar;
      TextView labelTipdocBuscar = ViewBindings.findChildViewById(rootView, id);
      if (labelTipdocBuscar == null) {
        break missingId;
      }

      id = R.id.layout_digita_placa;
      // layout_digita_placa and linear_tipdoc are both declared as ConstraintLayout; either id
      // pointing at a different container class fails at this assignment.
      ConstraintLayout layoutDigitaPlaca = ViewBindings.findChildViewById(rootView, id);
      if (layoutDigitaPlaca == null) {
        break missingId;
      }

      id = R.id.linear_tipdoc;
      ConstraintLayout linearTipdoc = ViewBindings.findChildViewById(rootView, id);
      if (linearTipdoc == null) {
        break missingId;
      }

      id = R.id.numid_buscar;
      EditText numidBuscar = ViewBindings.findChildViewById(rootView, id);
      if (numidBuscar == null) {
        break missingId;
      }

      id = R.id.placa_buscar;
      EditText placaBuscar = ViewBindings.findChildViewById(rootView, id);
      if (placaBuscar == null) {
        break missingId;
      }

      id = R.id.spinner_tipdoc;
      AppCompatSpinner spinnerTipdoc = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTipdoc == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to ConstraintLayout here, so a
      // root of any other class throws ClassCastException.
      return new LayoutCoreFragmentOtroVehiculoBinding((ConstraintLayout) rootView, buttonContinuar,
          errorNumid, errorPlaca, errorTipdoc, labelNumidBuscar, labelPlacaBuscar,
          labelTipdocBuscar, layoutDigitaPlaca, linearTipdoc, numidBuscar, placaBuscar,
          spinnerTipdoc);
    }
    // Falls through to this point only after a break, with id holding the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to report the missing view, and the message carries the full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
