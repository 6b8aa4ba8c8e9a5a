/*
 * Binds the first face detection layout, rooted at a LinearLayout, to typed references for eight
 * child views. inflate creates the tree and hands it to bind, which looks each child up by id in
 * order and throws on the first absent one, or else returns one instance holding them all. It has
 * the same fields as ActivityPhotoDetectFace2Binding plus savePicture, but with a different root
 * class. Each binding class must therefore be used only with its own layout.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.FaceImageView;

import com.hjq.bar.TitleBar;

public final class ActivityPhotoDetectFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FaceImageView faceImageView;

  @NonNull
  public final ImageView imgMaskPortrait;

  @NonNull
  public final Button savePicture;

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

  /**
   * savePicture and takePicture are both Buttons, so only their position in bind's argument list
   * keeps them from being swapped.
   */
  private ActivityPhotoDetectFaceBinding(@NonNull LinearLayout rootView,
      @NonNull FaceImageView faceImageView, @NonNull ImageView imgMaskPortrait,
      @NonNull Button savePicture, @NonNull Button takePicture, @NonNull TextureView textureView,
      @NonNull TitleBar titleBar, @NonNull TextView txtHint, @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.faceImageView = faceImageView;
    this.imgMaskPortrait = imgMaskPortrait;
    this.savePicture = savePicture;
    this.takePicture = takePicture;
    this.textureView = textureView;
    this.titleBar = titleBar;
    this.txtHint = txtHint;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDetectFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDetectFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and parent serves only for layout parameters.
    // Requesting attachment with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_photo_detect_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDetectFaceBinding bind(@NonNull View rootView) {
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

      // savePicture is checked before takePicture, so when both are absent only savePicture is
      // named in the exception.
      id = R.id.savePicture;
      Button savePicture = ViewBindings.findChildViewById(rootView, id);
      if (savePicture == null) {
        break missingId;
      }

      id = R.id.takePicture;
      Button takePicture = ViewBindings.findChildViewById(rootView, id);
      if (takePicture == null) {
        break missingId;
      }

      id = R.id.textureView;
      // A view with this id that is not a TextureView throws ClassCastException on this assignment
      // rather than reaching the missing-id path.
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

      // The root is cast to LinearLayout only here, so bind on a root of another class fails with
      // ClassCastException after all eight lookups have passed.
      return new ActivityPhotoDetectFaceBinding((LinearLayout) rootView, faceImageView,
          imgMaskPortrait, savePicture, takePicture, textureView, titleBar, txtHint, txtInfo);
    }
    // Example: if titleBar is the first absent view, id holds R.id.titleBar here and the message
    // ends with id/titleBar. txtHint and txtInfo are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
