/*
 * Binds activity_msg_detail_new: a LinearLayout root with two ImageViews (ivPortrait, ivSex),
 * three ShapeTextViews (tvAgree, tvDes, tvRefuse) and three TextViews (tvName, tvSign, tvTitle).
 * Only these eight leaf views are bound; no containers or lists. inflate produces the tree and
 * passes it to bind. bind checks all eight ids in order and builds the holder only if each one
 * resolves.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import com.hjq.shape.view.ShapeTextView;

/** A view binding for the layout resource {@code activity_msg_detail_new}. */
public final class ActivityMsgDetailNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivSex;

  /**
   * tvAgree, tvDes and tvRefuse must be ShapeTextViews in the layout; any other view class under
   * those ids throws ClassCastException in bind.
   */
  @NonNull
  public final ShapeTextView tvAgree;

  @NonNull
  public final ShapeTextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvRefuse;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTitle;

  private ActivityMsgDetailNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPortrait,
      @NonNull ImageView ivSex,
      @NonNull ShapeTextView tvAgree,
      @NonNull ShapeTextView tvDes,
      @NonNull TextView tvName,
      @NonNull ShapeTextView tvRefuse,
      @NonNull TextView tvSign,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPortrait = ivPortrait;
    this.ivSex = ivSex;
    this.tvAgree = tvAgree;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvRefuse = tvRefuse;
    this.tvSign = tvSign;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets layout params come from it, while inflate still
    // returns this layout's root.
    View root = inflater.inflate(R.layout.activity_msg_detail_new, parent, false);
    // Requires a non-null parent; with a null parent and true, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgDetailNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup assigns id first, so the exception reports the first missing view in the order
    // ivPortrait through tvTitle. For example, if tvSex and tvSign are both absent, ivSex is
    // checked earlier and is the one named.
    missingId: {
      id = R.id.ivPortrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      ShapeTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvDes;
      ShapeTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRefuse;
      ShapeTextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight views are found; the root must be a LinearLayout for the cast.
      return new ActivityMsgDetailNewBinding((LinearLayout) rootView, ivPortrait, ivSex, tvAgree, tvDes, tvName,
          tvRefuse, tvSign, tvTitle);
    }
    // The resource name replaces the bare integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
