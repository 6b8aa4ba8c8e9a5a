/*
 * Binds the activity_run_group_share_poster layout: a ShapeButton, two ImageViews, a nested
 * LinearLayout and five TextViews under a LinearLayout root. inflate builds the tree and delegates
 * to bind, which can also wrap a tree built elsewhere. bind looks up the nine children in field
 * order and constructs the holder only after all are found, so every public field is non-null. The
 * first absent id ends the search and is named in the thrown NullPointerException.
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
import com.hjq.shape.view.ShapeButton;

/** A view binding for the layout resource {@code activity_run_group_share_poster}. */
public final class ActivityRunGroupSharePosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ShapeButton, so the view under this id must be that class or a subclass, or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final ShapeButton btnSaveToAlbum;

  @NonNull
  public final ImageView imgAppQrCode;

  @NonNull
  public final ImageView imgRunGroupAvatar;

  /**
   * A LinearLayout child separate from the root, since the lookup used in bind skips the root view
   * itself.
   */
  @NonNull
  public final LinearLayout linearPoster;

  @NonNull
  public final TextView txtMemberCount;

  @NonNull
  public final TextView txtMyRunGroup;

  @NonNull
  public final TextView txtRunGroupAddress;

  @NonNull
  public final TextView txtRunGroupDesc;

  @NonNull
  public final TextView txtRunGroupName;

  private ActivityRunGroupSharePosterBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btnSaveToAlbum,
      @NonNull ImageView imgAppQrCode,
      @NonNull ImageView imgRunGroupAvatar,
      @NonNull LinearLayout linearPoster,
      @NonNull TextView txtMemberCount,
      @NonNull TextView txtMyRunGroup,
      @NonNull TextView txtRunGroupAddress,
      @NonNull TextView txtRunGroupDesc,
      @NonNull TextView txtRunGroupName) {
    this.rootView = rootView;
    this.btnSaveToAlbum = btnSaveToAlbum;
    this.imgAppQrCode = imgAppQrCode;
    this.imgRunGroupAvatar = imgRunGroupAvatar;
    this.linearPoster = linearPoster;
    this.txtMemberCount = txtMemberCount;
    this.txtMyRunGroup = txtMyRunGroup;
    this.txtRunGroupAddress = txtRunGroupAddress;
    this.txtRunGroupDesc = txtRunGroupDesc;
    this.txtRunGroupName = txtRunGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRunGroupSharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunGroupSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching happens only through the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_run_group_share_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunGroupSharePosterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If txtRunGroupAddress is missing, six lookups succeed, id ends as R.id.txtRunGroupAddress,
    // and txtRunGroupDesc and txtRunGroupName are not searched.
    missingId: {
      id = R.id.btnSaveToAlbum;
      ShapeButton btnSaveToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.imgAppQrCode;
      ImageView imgAppQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgAppQrCode == null) {
        break missingId;
      }

      id = R.id.imgRunGroupAvatar;
      ImageView imgRunGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgRunGroupAvatar == null) {
        break missingId;
      }

      id = R.id.linearPoster;
      LinearLayout linearPoster = ViewBindings.findChildViewById(rootView, id);
      if (linearPoster == null) {
        break missingId;
      }

      id = R.id.txtMemberCount;
      TextView txtMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberCount == null) {
        break missingId;
      }

      id = R.id.txtMyRunGroup;
      TextView txtMyRunGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtMyRunGroup == null) {
        break missingId;
      }

      id = R.id.txtRunGroupAddress;
      TextView txtRunGroupAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtRunGroupAddress == null) {
        break missingId;
      }

      id = R.id.txtRunGroupDesc;
      TextView txtRunGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtRunGroupDesc == null) {
        break missingId;
      }

      id = R.id.txtRunGroupName;
      TextView txtRunGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtRunGroupName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type fails after all nine
      // children were found.
      return new ActivityRunGroupSharePosterBinding((LinearLayout) rootView, btnSaveToAlbum, imgAppQrCode,
          imgRunGroupAvatar, linearPoster, txtMemberCount, txtMyRunGroup,
          txtRunGroupAddress, txtRunGroupDesc, txtRunGroupName);
    }
    // id holds the failing lookup's id, and getResourceName renders it as package:type/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
