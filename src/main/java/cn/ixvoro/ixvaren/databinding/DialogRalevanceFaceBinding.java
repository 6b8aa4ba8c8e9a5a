/*
 * Holds typed references to the views of the dialog_ralevance_face layout so callers reach them
 * without their own id lookups. Both inflate overloads create the layout and pass its root to
 * bind, which looks up seven child ids in a fixed order and builds the holder only when every one
 * is found. The first id that is absent ends the lookup and is reported in a NullPointerException,
 * so a returned instance never holds a null view.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogRalevanceFaceBinding implements ViewBinding {
  /**
   * Root view of the layout, exposed by getRoot with its concrete ShapeLinearLayout type rather
   * than plain View.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final CircleImageView ivFace;

  @NonNull
  public final ImageView ivTranslation;

  @NonNull
  public final RelativeLayout relSelectPhoto;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final TextView tvChangeTip;

  @NonNull
  public final ShapeTextView tvRelevFace;

  /**
   * Private so instances come only from bind, after every reference has been found non-null.
   */
  private DialogRalevanceFaceBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView ivCamera, @NonNull CircleImageView ivFace,
      @NonNull ImageView ivTranslation, @NonNull RelativeLayout relSelectPhoto,
      @NonNull ShapeTextView tvCancel, @NonNull TextView tvChangeTip,
      @NonNull ShapeTextView tvRelevFace) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.ivFace = ivFace;
    this.ivTranslation = ivTranslation;
    this.relSelectPhoto = relSelectPhoto;
    this.tvCancel = tvCancel;
    this.tvChangeTip = tvChangeTip;
    this.tvRelevFace = tvRelevFace;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRalevanceFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRalevanceFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // False is passed even when attaching, since with true the inflater returns the parent instead
    // of the layout root that bind casts; the parent is still given so the root gets layout
    // parameters suited to it.
    View root = inflater.inflate(R.layout.dialog_ralevance_face, parent, false);
    // When attachToRoot is true the parent must be non-null, because addView is called on it.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRalevanceFaceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the absent view: if
    // ivCamera is found but ivFace is not, id is R.id.ivFace at the throw.
    missingId: {
      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivFace;
      CircleImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.ivTranslation;
      ImageView ivTranslation = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslation == null) {
        break missingId;
      }

      id = R.id.relSelectPhoto;
      RelativeLayout relSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (relSelectPhoto == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvChangeTip;
      TextView tvChangeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTip == null) {
        break missingId;
      }

      id = R.id.tvRelevFace;
      ShapeTextView tvRelevFace = ViewBindings.findChildViewById(rootView, id);
      if (tvRelevFace == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ShapeLinearLayout; any other root type throws
      // ClassCastException.
      return new DialogRalevanceFaceBinding((ShapeLinearLayout) rootView, ivCamera, ivFace,
          ivTranslation, relSelectPhoto, tvCancel, tvChangeTip, tvRelevFace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
