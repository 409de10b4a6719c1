/*
 * Binds one inflated map-address layout and gives typed references to its continue button, two
 * autocomplete inputs, three icons, loading bar, location panel and attribution image. Both
 * inflate overloads end in bind, and a caller that already has an inflated view can call bind
 * directly. bind looks up all nine children by id and throws as soon as one is absent. The private
 * constructor is called only from bind, so every instance holds views that were all found under
 * the same root.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

public final class LayoutCoreFragmentMapAddressLocationBinding implements ViewBinding {
  /**
   * Private so that callers reach it only through getRoot, which returns it as a ConstraintLayout
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinuar;

  @NonNull
  public final AutoCompleteTextView formDejo;

  @NonNull
  public final AutoCompleteTextView formRecojo;

  @NonNull
  public final ImageView imgLocationPinUp;

  @NonNull
  public final ImageView imgMyLocation;

  @NonNull
  public final ImageView imgMyLocationInactive;

  @NonNull
  public final ProgressBar mapLoadingProgressbar;

  @NonNull
  public final LinearLayout panelMyLocation;

  @NonNull
  public final ImageView poweredBy;

  /**
   * Called only from bind after every lookup has succeeded, so none of these arguments is null.
   */
  private LayoutCoreFragmentMapAddressLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinuar, @NonNull AutoCompleteTextView formDejo,
      @NonNull AutoCompleteTextView formRecojo, @NonNull ImageView imgLocationPinUp,
      @NonNull ImageView imgMyLocation, @NonNull ImageView imgMyLocationInactive,
      @NonNull ProgressBar mapLoadingProgressbar, @NonNull LinearLayout panelMyLocation,
      @NonNull ImageView poweredBy) {
    this.rootView = rootView;
    this.buttonContinuar = buttonContinuar;
    this.formDejo = formDejo;
    this.formRecojo = formRecojo;
    this.imgLocationPinUp = imgLocationPinUp;
    this.imgMyLocation = imgMyLocation;
    this.imgMyLocationInactive = imgMyLocationInactive;
    this.mapLoadingProgressbar = mapLoadingProgressbar;
    this.panelMyLocation = panelMyLocation;
    this.poweredBy = poweredBy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LayoutCoreFragmentMapAddressLocationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout parameters from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoreFragmentMapAddressLocationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root. With true
    // it would return parent, and bind would then search the wrong view. Passing parent still lets
    // the root's layout parameters be resolved against it.
    View root = inflater.inflate(R.layout.layout_core_fragment_map_address_location, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoreFragmentMapAddressLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so a break leaves id naming the view that was not
    // found. For example, if button_continuar is found but form_dejo is not, id equals
    // R.id.form_dejo at the break and the exception names that resource.
    missingId: {
      id = R.id.button_continuar;
      // findChildViewById returns null when no view with this id exists under rootView. A view
      // that has the id but a different class fails with ClassCastException on this assignment
      // instead.
      Button buttonContinuar = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinuar == null) {
        break missingId;
      }

      id = R.id.form_dejo;
      AutoCompleteTextView formDejo = ViewBindings.findChildViewById(rootView, id);
      if (formDejo == null) {
        break missingId;
      }

      id = R.id.form_recojo;
      AutoCompleteTextView formRecojo = ViewBindings.findChildViewById(rootView, id);
      if (formRecojo == null) {
        break missingId;
      }

      id = R.id.imgLocationPinUp;
      ImageView imgLocationPinUp = ViewBindings.findChildViewById(rootView, id);
      if (imgLocationPinUp == null) {
        break missingId;
      }

      id = R.id.imgMyLocation;
      ImageView imgMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgMyLocation == null) {
        break missingId;
      }

      id = R.id.imgMyLocationInactive;
      ImageView imgMyLocationInactive = ViewBindings.findChildViewById(rootView, id);
      if (imgMyLocationInactive == null) {
        break missingId;
      }

      id = R.id.map_loading_progressbar;
      ProgressBar mapLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (mapLoadingProgressbar == null) {
        break missingId;
      }

      id = R.id.panelMyLocation;
      LinearLayout panelMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (panelMyLocation == null) {
        break missingId;
      }

      id = R.id.poweredBy;
      ImageView poweredBy = ViewBindings.findChildViewById(rootView, id);
      if (poweredBy == null) {
        break missingId;
      }

      // This cast requires the root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new LayoutCoreFragmentMapAddressLocationBinding((ConstraintLayout) rootView,
          buttonContinuar, formDejo, formRecojo, imgLocationPinUp, imgMyLocation,
          imgMyLocationInactive, mapLoadingProgressbar, panelMyLocation, poweredBy);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
