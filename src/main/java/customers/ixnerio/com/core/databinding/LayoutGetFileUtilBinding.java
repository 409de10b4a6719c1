/*
 * Gives typed access to the views of layout_get_file_util: a content container, six text views and
 * the root itself. The inflate overloads build the tree and delegate to bind. bind looks up each
 * child by id in a fixed order and builds the holder only when all of them are found; otherwise it
 * throws with the first missing id. Both rootView and clMain end up pointing at the same
 * ConstraintLayout.
 */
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

public final class LayoutGetFileUtilBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * This is the same object as the root returned by getRoot, not a separate child; bind assigns it
   * from the cast root.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFromCamera;

  @NonNull
  public final TextView tvFromFiles;

  @NonNull
  public final TextView tvFromGallery;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvTitle;

  private LayoutGetFileUtilBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clMain,
      @NonNull TextView tvCancel, @NonNull TextView tvFromCamera, @NonNull TextView tvFromFiles,
      @NonNull TextView tvFromGallery, @NonNull TextView tvIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clMain = clMain;
    this.tvCancel = tvCancel;
    this.tvFromCamera = tvFromCamera;
    this.tvFromFiles = tvFromFiles;
    this.tvFromGallery = tvFromGallery;
    this.tvIcon = tvIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGetFileUtilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGetFileUtilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes layout params. Attaching, when asked
    // for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_get_file_util, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGetFileUtilBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup, so a break leaves it pointing at the view that was not
      // found. For example, with tv_cancel absent the exception names tv_cancel, and
      // tv_from_camera is never looked up.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // There is no lookup for clMain because the root itself is the view, so id is not updated. A
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_from_camera;
      TextView tvFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvFromCamera == null) {
        break missingId;
      }

      id = R.id.tv_from_files;
      TextView tvFromFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvFromFiles == null) {
        break missingId;
      }

      id = R.id.tv_from_gallery;
      TextView tvFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvFromGallery == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutGetFileUtilBinding((ConstraintLayout) rootView, clContent, clMain, tvCancel,
          tvFromCamera, tvFromFiles, tvFromGallery, tvIcon, tvTitle);
    }
    // getResourceName yields the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
