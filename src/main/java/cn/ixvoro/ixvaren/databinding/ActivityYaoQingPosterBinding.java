/*
 * Binds the poster layout's images and labels to typed fields. bind looks up six children by ID,
 * stopping at the first missing one to throw with its name. It also exposes the root FrameLayout
 * itself as layout. Both inflate overloads create the view tree and pass its root to bind.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ActivityYaoQingPosterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView baocunBt;

  @NonNull
  public final ImageView fenXiangBt;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgPoster;

  /**
   * The same object as the private rootView, exposed publicly as a FrameLayout.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView matchNameText;

  @NonNull
  public final TextView nameText;

  private ActivityYaoQingPosterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView baocunBt, @NonNull ImageView fenXiangBt, @NonNull ImageView imageView,
      @NonNull ImageView imgPoster, @NonNull FrameLayout layout, @NonNull TextView matchNameText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.baocunBt = baocunBt;
    this.fenXiangBt = fenXiangBt;
    this.imageView = imageView;
    this.imgPoster = imgPoster;
    this.layout = layout;
    this.matchNameText = matchNameText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYaoQingPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYaoQingPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root manually below. bind therefore always gets the
    // inflated root, and a null parent is fine only while attachToParent is false.
    View root = inflater.inflate(R.layout.activity_yao_qing_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYaoQingPosterBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block with id naming the missing view.
    missingId: {
      id = R.id.baocunBt;
      ImageView baocunBt = ViewBindings.findChildViewById(rootView, id);
      if (baocunBt == null) {
        break missingId;
      }

      id = R.id.fenXiangBt;
      ImageView fenXiangBt = ViewBindings.findChildViewById(rootView, id);
      if (fenXiangBt == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgPoster;
      ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      // The root itself, taken without a lookup, so it cannot cause the missing-view error. The
      // cast sits between lookups: if the root is not a FrameLayout, the ClassCastException fires
      // only after baocunBt through imgPoster were found.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.matchNameText;
      TextView matchNameText = ViewBindings.findChildViewById(rootView, id);
      if (matchNameText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot() and layout return the same
      // view.
      return new ActivityYaoQingPosterBinding((FrameLayout) rootView, baocunBt, fenXiangBt,
          imageView, imgPoster, layout, matchNameText, nameText);
    }
    // Only one of the six looked-up IDs can appear here, the first found absent in the order
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
