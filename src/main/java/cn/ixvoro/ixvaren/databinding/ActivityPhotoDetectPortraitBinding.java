/*
 * Wraps a view tree inflated from the activity_photo_detect_portrait layout and holds its four
 * required children as typed final fields. Both inflate overloads build the tree and pass its root
 * to bind. bind looks up each child by id and constructs the binding only when every one is found;
 * otherwise it throws. The fields are set once in the private constructor and not changed
 * afterward.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPhotoDetectPortraitBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. bind casts the view it receives to
   * LinearLayout, so a root of any other type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTakePhoto;

  @NonNull
  public final FrameLayout frameFaceUploaded;

  @NonNull
  public final CircleImageView imgPortrait;

  @NonNull
  public final LinearLayout linearNotUploadFace;

  private ActivityPhotoDetectPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTakePhoto, @NonNull FrameLayout frameFaceUploaded,
      @NonNull CircleImageView imgPortrait, @NonNull LinearLayout linearNotUploadFace) {
    this.rootView = rootView;
    this.btnTakePhoto = btnTakePhoto;
    this.frameFaceUploaded = frameFaceUploaded;
    this.imgPortrait = imgPortrait;
    this.linearNotUploadFace = linearNotUploadFace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDetectPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDetectPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. The addView
    // below does the attaching and calls into parent, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_photo_detect_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDetectPortraitBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.btnTakePhoto;
      Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.frameFaceUploaded;
      FrameLayout frameFaceUploaded = ViewBindings.findChildViewById(rootView, id);
      if (frameFaceUploaded == null) {
        break missingId;
      }

      id = R.id.imgPortrait;
      CircleImageView imgPortrait = ViewBindings.findChildViewById(rootView, id);
      if (imgPortrait == null) {
        break missingId;
      }

      id = R.id.linearNotUploadFace;
      LinearLayout linearNotUploadFace = ViewBindings.findChildViewById(rootView, id);
      if (linearNotUploadFace == null) {
        break missingId;
      }

      return new ActivityPhotoDetectPortraitBinding((LinearLayout) rootView, btnTakePhoto,
          frameFaceUploaded, imgPortrait, linearNotUploadFace);
    }
    // Reached only through a break, with id left at the failed lookup. For example, a tree holding
    // btnTakePhoto and frameFaceUploaded but not imgPortrait gets a message naming imgPortrait's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
