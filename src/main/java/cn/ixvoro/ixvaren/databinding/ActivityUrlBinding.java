/*
 * Binds the views of the activity_url layout to final fields: four ShapeButtons, a
 * ConstraintLayout, a TitleBar and a WebView, all found under a ConstraintLayout root. The inflate
 * methods build the tree and pass it to bind. bind resolves the seven ids in declaration order and
 * throws on the first one it cannot find, so a returned binding has every field set.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeButton;
import com.tencent.smtt.sdk.WebView;

public final class ActivityUrlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnGotoMatchDetail;

  @NonNull
  public final ShapeButton btnGotoTeam;

  @NonNull
  public final ShapeButton btnSaveToAlbum;

  @NonNull
  public final ShapeButton btnSharePoster;

  @NonNull
  public final ConstraintLayout constraintLayoutAfterSign;

  @NonNull
  public final TitleBar title;

  /**
   * The class is com.tencent.smtt.sdk.WebView from the import, not android.webkit.WebView. The
   * layout element must be that type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WebView webViewSign;

  private ActivityUrlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnGotoMatchDetail, @NonNull ShapeButton btnGotoTeam,
      @NonNull ShapeButton btnSaveToAlbum, @NonNull ShapeButton btnSharePoster,
      @NonNull ConstraintLayout constraintLayoutAfterSign, @NonNull TitleBar title,
      @NonNull WebView webViewSign) {
    this.rootView = rootView;
    this.btnGotoMatchDetail = btnGotoMatchDetail;
    this.btnGotoTeam = btnGotoTeam;
    this.btnSaveToAlbum = btnSaveToAlbum;
    this.btnSharePoster = btnSharePoster;
    this.constraintLayoutAfterSign = constraintLayoutAfterSign;
    this.title = title;
    this.webViewSign = webViewSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Attaching is done separately
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUrlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set to the failing id, and later ids are not
    // searched. For example, if all four buttons are found but constraintLayoutAfterSign is
    // absent, the exception names constraintLayoutAfterSign.
    missingId: {
      id = R.id.btnGotoMatchDetail;
      ShapeButton btnGotoMatchDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoMatchDetail == null) {
        break missingId;
      }

      id = R.id.btnGotoTeam;
      ShapeButton btnGotoTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoTeam == null) {
        break missingId;
      }

      id = R.id.btnSaveToAlbum;
      ShapeButton btnSaveToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.btnSharePoster;
      ShapeButton btnSharePoster = ViewBindings.findChildViewById(rootView, id);
      if (btnSharePoster == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAfterSign;
      ConstraintLayout constraintLayoutAfterSign = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAfterSign == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webViewSign;
      WebView webViewSign = ViewBindings.findChildViewById(rootView, id);
      if (webViewSign == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException after all lookups pass.
      return new ActivityUrlBinding((ConstraintLayout) rootView, btnGotoMatchDetail, btnGotoTeam,
          btnSaveToAlbum, btnSharePoster, constraintLayoutAfterSign, title, webViewSign);
    }
    // getResourceName turns the failing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
