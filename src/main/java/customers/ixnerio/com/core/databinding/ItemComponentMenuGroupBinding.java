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
public final class ItemComponentMenuGroupBinding implements ViewBinding {
  /**
   * The root is the layout's top ConstraintLayout. getRoot returns it, and cardLayout holds the
   * same object rather than a separate child.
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

  private ItemComponentMenuGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardLayout, @NonNull TextView menuIcon,
      @NonNull TextView menuLabel, @NonNull ConstraintLayout menuLayout,
      @NonNull View menuSeparator, @NonNull TextView menuTitle) {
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
   * Inflates and binds the layout of type ItemComponentMenuGroupBinding
   * @param inflater responsible for inflating the layout
   */
  @NonNull
  public static ItemComponentMenuGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the layout of type ItemComponentMenuGroupBinding
   * @param inflater responsible for inflating the layout
   * @param parent the container into which the inflated layout will be added
   * @param attachToParent a boolean value that determines whether the inflated layout should be attached to the parent ViewGroup
   */
  @NonNull
  public static ItemComponentMenuGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that parent only supplies layout params
    // and the returned view is the layout's own root, which bind needs. Attaching happens
    // separately just below.
    View root = inflater.inflate(R.layout.item_component_menu_group, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view and returns an instance of the ItemComponentMenuGroupBinding class
   * @param rootView the root view of the layout
   */
  @NonNull
  public static ItemComponentMenuGroupBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was absent.
    int id;
    missingId: {
      // The root is cast rather than searched by id. A layout whose root is not a ConstraintLayout
      // fails here with ClassCastException before any child is checked.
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

      return new ItemComponentMenuGroupBinding((ConstraintLayout) rootView, cardLayout, menuIcon,
          menuLabel, menuLayout, menuSeparator, menuTitle);
    }
    // Lookups stop at the first absent view, in the order icon, label, layout, separator, title.
    // For example, a layout without menu_title reports "Missing required view with ID:
    // <package>:id/menu_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
