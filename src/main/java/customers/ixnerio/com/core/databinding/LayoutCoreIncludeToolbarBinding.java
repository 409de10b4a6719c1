/*
 * Wraps the toolbar layout so callers reach its back button, close label, title and toolbar
 * through typed fields instead of repeated id lookups. Both inflate overloads build the view tree
 * and pass it to bind, which finds each child by id and stores them with the AppBarLayout root.
 * bind can also be called directly on a tree inflated elsewhere. A binding is either complete or
 * not made at all, because any absent child makes bind throw.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import customers.ixnerio.com.core.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCoreIncludeToolbarBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the return type to AppBarLayout.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView closeButtonToolbar;

  @NonNull
  public final TextView titleToolbar;

  @NonNull
  public final Toolbar toolbarCore;

  private LayoutCoreIncludeToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView closeButtonToolbar,
      @NonNull TextView titleToolbar, @NonNull Toolbar toolbarCore) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButtonToolbar = closeButtonToolbar;
    this.titleToolbar = titleToolbar;
    this.toolbarCore = toolbarCore;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoreIncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_ attributes have no parent to be
    // resolved against, so the caller must size or attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoreIncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it. Attaching is
    // left to addView because inflating with attachToRoot set returns the parent rather than the
    // layout root that bind needs. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_core_include_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoreIncludeToolbarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first absent id, so id always names the view that
    // failed.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button_toolbar;
      TextView closeButtonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonToolbar == null) {
        break missingId;
      }

      id = R.id.title_toolbar;
      TextView titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_core;
      Toolbar toolbarCore = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCore == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not an AppBarLayout, after all four
      // children were found.
      return new LayoutCoreIncludeToolbarBinding((AppBarLayout) rootView, backButton,
          closeButtonToolbar, titleToolbar, toolbarCore);
    }
    // getResourceName yields package:type/entry, so a layout lacking back_button fails with a
    // message ending in id/back_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
