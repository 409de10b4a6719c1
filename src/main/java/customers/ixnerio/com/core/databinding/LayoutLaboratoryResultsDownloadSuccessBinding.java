/*
 * Binds the views of layout_laboratory_results_download_success to typed fields: a button, four
 * text views and the root, which is also exposed as contenedor. Callers either go through the two
 * inflate overloads, which end in bind, or call bind on an existing tree. bind checks each
 * required id in order and throws a NullPointerException naming the first absent one instead of
 * returning a partial holder.
 */
package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

public final class LayoutLaboratoryResultsDownloadSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btn;

  /**
   * Same RelativeLayout as rootView, set from the root in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout contenedor;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView title;

  private LayoutLaboratoryResultsDownloadSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btn, @NonNull RelativeLayout contenedor, @NonNull TextView content,
      @NonNull TextView content1, @NonNull TextView content2, @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.contenedor = contenedor;
    this.content = content;
    this.content1 = content1;
    this.content2 = content2;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLaboratoryResultsDownloadSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLaboratoryResultsDownloadSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, the root is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_laboratory_results_download_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLaboratoryResultsDownloadSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // There is no lookup and no change to id here: the root is used as is, so the cast needs a
      // RelativeLayout root.
      RelativeLayout contenedor = (RelativeLayout) rootView;

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutLaboratoryResultsDownloadSuccessBinding((RelativeLayout) rootView, btn,
          contenedor, content, content1, content2, title);
    }
    // Only reached after a break. For example, when content1 is missing, id still holds
    // R.id.content1 and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
