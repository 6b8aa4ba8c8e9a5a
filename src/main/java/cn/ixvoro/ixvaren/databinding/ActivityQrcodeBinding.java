/*
 * Maps the activity_qrcode layout onto typed fields: a button, a text view, a SurfaceView, a
 * TitleBar and a ViewfinderView from the com.king.zxing library. Inflation and direct binding both
 * end in bind. bind looks up the five ids in order and throws on the first missing one; otherwise
 * it constructs the binding with the LinearLayout root.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.king.zxing.ViewfinderView;

public final class ActivityQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShouDianTong;

  @NonNull
  public final TextView daKaJiLuBt;

  /**
   * Filled from the id sv_preview; the field name is the camel-case form of that id.
   */
  @NonNull
  public final SurfaceView svPreview;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewfinderView vfv;

  private ActivityQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnShouDianTong, @NonNull TextView daKaJiLuBt,
      @NonNull SurfaceView svPreview, @NonNull TitleBar titleBar, @NonNull ViewfinderView vfv) {
    this.rootView = rootView;
    this.btnShouDianTong = btnShouDianTong;
    this.daKaJiLuBt = daKaJiLuBt;
    this.svPreview = svPreview;
    this.titleBar = titleBar;
    this.vfv = vfv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root itself, so bind always receives the layout root; attaching,
    // when asked, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    missingId: {
      id = R.id.btnShouDianTong;
      Button btnShouDianTong = ViewBindings.findChildViewById(rootView, id);
      if (btnShouDianTong == null) {
        break missingId;
      }

      id = R.id.daKaJiLuBt;
      TextView daKaJiLuBt = ViewBindings.findChildViewById(rootView, id);
      if (daKaJiLuBt == null) {
        break missingId;
      }

      // This lookup uses R.id.sv_preview, so a failure here names sv_preview, not svPreview.
      id = R.id.sv_preview;
      SurfaceView svPreview = ViewBindings.findChildViewById(rootView, id);
      if (svPreview == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vfv;
      ViewfinderView vfv = ViewBindings.findChildViewById(rootView, id);
      if (vfv == null) {
        break missingId;
      }

      // All five references are non-null here; the cast needs the root to be a LinearLayout.
      return new ActivityQrcodeBinding((LinearLayout) rootView, btnShouDianTong, daKaJiLuBt,
          svPreview, titleBar, vfv);
    }
    // Resolving the id to its resource name makes the error name the first view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
