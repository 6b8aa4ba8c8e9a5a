/*
 * Binds the second face detection layout, rooted at a ConstraintLayout, to typed references for
 * seven child views. inflate builds the tree and passes it to bind. bind searches for each child
 * by id in a fixed order and either throws naming the first absent id or returns one instance
 * holding them all. The fields are final and are set only by the private constructor.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.FaceImageView;

import com.hjq.bar.TitleBar;

public final class ActivityPhotoDetectFace2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FaceImageView faceImageView;

  @NonNull
  public final ImageView imgMaskPortrait;

  @NonNull
  public final Button takePicture;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtInfo;

  private ActivityPhotoDetectFace2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FaceImageView faceImageView, @NonNull ImageView imgMaskPortrait,
      @NonNull Button takePicture, @NonNull TextureView textureView, @NonNull TitleBar titleBar,
      @NonNull TextView txtHint, @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.faceImageView = faceImageView;
    this.imgMaskPortrait = imgMaskPortrait;
    this.takePicture = takePicture;
    this.textureView = textureView;
    this.titleBar = titleBar;
    this.txtHint = txtHint;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDetectFace2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDetectFace2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters, and attaching is done below.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_photo_detect_face2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failing lookup leaves the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDetectFace2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.faceImageView;
      FaceImageView faceImageView = ViewBindings.findChildViewById(rootView, id);
      if (faceImageView == null) {
        break missingId;
      }

      id = R.id.imgMaskPortrait;
      ImageView imgMaskPortrait = ViewBindings.findChildViewById(rootView, id);
      if (imgMaskPortrait == null) {
        break missingId;
      }

      id = R.id.takePicture;
      Button takePicture = ViewBindings.findChildViewById(rootView, id);
      if (takePicture == null) {
        break missingId;
      }

      id = R.id.textureView;
      // The view under this id must be a TextureView or a subclass of it. Any other class throws
      // ClassCastException at this assignment instead of being reported as missing.
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txtHint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups succeed, so a root of
      // another class throws ClassCastException at this point.
      return new ActivityPhotoDetectFace2Binding((ConstraintLayout) rootView, faceImageView,
          imgMaskPortrait, takePicture, textureView, titleBar, txtHint, txtInfo);
    }
    // Example: if takePicture is absent, id holds R.id.takePicture here and the message ends with
    // id/takePicture. textureView, titleBar, txtHint and txtInfo are then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
