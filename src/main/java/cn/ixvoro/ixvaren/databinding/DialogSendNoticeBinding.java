/*
 * Maps the dialog_send_notice layout, a plain LinearLayout root with a ShapeEditText, an ImageView
 * and a RecyclerView, onto final fields. inflate creates the tree and calls bind, which finds the
 * three ids in order and returns the holder, or throws a NullPointerException naming the first id
 * it could not find.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeEditText;

public final class DialogSendNoticeBinding implements ViewBinding {
  /**
   * Unlike the shape-based roots of the other bindings here, this root is a plain LinearLayout,
   * and getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeEditText edText;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final RecyclerView recyclerPhoto;

  private DialogSendNoticeBinding(@NonNull LinearLayout rootView, @NonNull ShapeEditText edText,
      @NonNull ImageView ivCamera, @NonNull RecyclerView recyclerPhoto) {
    this.rootView = rootView;
    this.edText = edText;
    this.ivCamera = ivCamera;
    this.recyclerPhoto = recyclerPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is used only for layout parameters; attachment is done by the branch below so
    // inflate still returns the root.
    View root = inflater.inflate(R.layout.dialog_send_notice, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendNoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // The ShapeEditText is registered as ed_text, so a failure message names ed_text rather than
      // edText.
      id = R.id.ed_text;
      ShapeEditText edText = ViewBindings.findChildViewById(rootView, id);
      if (edText == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.recyclerPhoto;
      RecyclerView recyclerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhoto == null) {
        break missingId;
      }

      // Cast to LinearLayout; a different root type throws ClassCastException.
      return new DialogSendNoticeBinding((LinearLayout) rootView, edText, ivCamera, recyclerPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
