package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

/**
 * A class is used to directly access view references and bind data to the UI. It provides a type-safe way to interact with the views within the associated layout file
 */
public final class ItemComponentMenuOptionsBinding implements ViewBinding {
  /**
   * The root is the layout's top ConstraintLayout. getRoot returns it, and cardLayout refers to
   * that same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView menuIcon;

  @NonNull
  public final TextView menuLabel;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final View menuSeparator;

  @NonNull
  public final TextView menuTitle;

  private ItemComponentMenuOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardLayout, @NonNull TextView menuIcon, @NonNull TextView menuLabel,
      @NonNull ConstraintLayout menuLayout, @NonNull View menuSeparator,
      @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.menuIcon = menuIcon;
    this.menuLabel = menuLabel;
    this.menuLayout = menuLayout;
    this.menuSeparator = menuSeparator;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout of type ItemComponentMenuOptionsBinding
   * @param inflater responsible for inflating the layout
   */
  @NonNull
  public static ItemComponentMenuOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the layout of type ItemComponentMenuOptionsBinding
   * @param inflater responsible for inflating the layout
   * @param parent the container into which the inflated layout will be added
   * @param attachToParent a boolean value that determines whether the inflated layout should be attached to the parent ViewGroup
   */
  @NonNull
  public static ItemComponentMenuOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned view is the layout root and not parent,
    // while parent still provides layout params. Attachment is done by hand below.
    View root = inflater.inflate(R.layout.item_component_menu_options, parent, false);
    // Passing attachToParent as true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view and returns an instance of the ItemComponentMenuOptionsBinding class
   * @param rootView the root view of the layout
   */
  @NonNull
  public static ItemComponentMenuOptionsBinding bind(@NonNull View rootView) {
    // id tracks the view currently being looked up, so a break leaves it pointing at the missing
    // one for the message below.
    int id;
    missingId: {
      // This cast runs before any child lookup. A root of another type throws ClassCastException
      // here, not the missing-view exception.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      id = R.id.menu_icon;
      TextView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_label;
      TextView menuLabel = ViewBindings.findChildViewById(rootView, id);
      if (menuLabel == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.menu_separator;
      View menuSeparator = ViewBindings.findChildViewById(rootView, id);
      if (menuSeparator == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      return new ItemComponentMenuOptionsBinding((ConstraintLayout) rootView, cardLayout, menuIcon,
          menuLabel, menuLayout, menuSeparator, menuTitle);
    }
    // Only the first absent view is reported, following the order icon, label, layout, separator,
    // title. A layout lacking both menu_label and menu_title names only menu_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
