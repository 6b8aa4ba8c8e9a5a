/*
 * Binds the views of the fragment_real_time_point_spe layout, whose root is a ConstraintLayout, to
 * typed final fields. The inflate overloads build the tree and pass its root to bind. bind looks
 * up eight required ids in order, throws naming the first missing one, and otherwise builds the
 * binding through the private constructor.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class FragmentRealTimePointSpeBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDownload;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final FrameLayout frameClimbChart;

  @NonNull
  public final FrameLayout frameMapView;

  @NonNull
  public final ImageView imgCompass;

  @NonNull
  public final LinearLayout linShareDownload;

  @NonNull
  public final TextView txtChangeType;

  @NonNull
  public final TextView txtKilometerNumber;

  /**
   * Arguments follow the field order; the two ImageButtons and the two FrameLayouts share types,
   * so swapping either pair in bind's call compiles but connects the wrong views.
   */
  private FragmentRealTimePointSpeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDownload, @NonNull ImageButton btnShare,
      @NonNull FrameLayout frameClimbChart, @NonNull FrameLayout frameMapView,
      @NonNull ImageView imgCompass, @NonNull LinearLayout linShareDownload,
      @NonNull TextView txtChangeType,
      @NonNull TextView txtKilometerNumber) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.frameClimbChart = frameClimbChart;
    this.frameMapView = frameMapView;
    this.imgCompass = imgCompass;
    this.linShareDownload = linShareDownload;
    this.txtChangeType = txtChangeType;
    this.txtKilometerNumber = txtKilometerNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealTimePointSpeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealTimePointSpeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; when
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_real_time_point_spe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up btn_download first and txtKilometerNumber last; lookups stop at the first missing id,
   * so with both frameMapView and imgCompass absent only frameMapView is reported.
   */
  @NonNull
  public static FragmentRealTimePointSpeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_download;
      ImageButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.frameClimbChart;
      FrameLayout frameClimbChart = ViewBindings.findChildViewById(rootView, id);
      if (frameClimbChart == null) {
        break missingId;
      }

      id = R.id.frameMapView;
      FrameLayout frameMapView = ViewBindings.findChildViewById(rootView, id);
      if (frameMapView == null) {
        break missingId;
      }

      id = R.id.imgCompass;
      ImageView imgCompass = ViewBindings.findChildViewById(rootView, id);
      if (imgCompass == null) {
        break missingId;
      }

      id = R.id.lin_share_download;
      LinearLayout linShareDownload = ViewBindings.findChildViewById(rootView, id);
      if (linShareDownload == null) {
        break missingId;
      }

      id = R.id.txtChangeType;
      TextView txtChangeType = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeType == null) {
        break missingId;
      }

      id = R.id.txtKilometerNumber;
      TextView txtKilometerNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtKilometerNumber == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new FragmentRealTimePointSpeBinding((ConstraintLayout) rootView, btnDownload, btnShare,
          frameClimbChart, frameMapView, imgCompass, linShareDownload, txtChangeType,
          txtKilometerNumber);
    }
    // id still holds the failed lookup's id; getResourceName turns it into a readable name, such
    // as one ending in id/frameMapView, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
