/*
 * Binds the views of the team sign web layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * looks up each required child by ID in a fixed order and builds the instance only if every one is
 * present; otherwise it throws, naming the first missing ID. The root must be a ConstraintLayout,
 * and every field is final, so a binding reflects the view tree as it stood when bind ran.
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

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.tencent.smtt.sdk.WebView;

public final class ActivityWebViewTeamSignBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ShapeButton btnShare;

  @NonNull
  public final FrameLayout frameTitleBar;

  @NonNull
  public final ImageView imgSharePoster;

  @NonNull
  public final LinearLayout linearSharePoster;

  @NonNull
  public final TextView txtSaveToAlbum;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ShapeTextView txtTitleRight;

  @NonNull
  public final TextView txtToShare;

  /**
   * Typed as the WebView from the imported SDK package, not android.webkit.WebView. The view
   * declared under this ID in XML must be that class, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final WebView webView;

  private ActivityWebViewTeamSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ShapeButton btnShare,
      @NonNull FrameLayout frameTitleBar, @NonNull ImageView imgSharePoster,
      @NonNull LinearLayout linearSharePoster, @NonNull TextView txtSaveToAlbum,
      @NonNull TextView txtTitle, @NonNull ShapeTextView txtTitleRight, @NonNull TextView txtToShare,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.frameTitleBar = frameTitleBar;
    this.imgSharePoster = imgSharePoster;
    this.linearSharePoster = linearSharePoster;
    this.txtSaveToAlbum = txtSaveToAlbum;
    this.txtTitle = txtTitle;
    this.txtTitleRight = txtTitleRight;
    this.txtToShare = txtToShare;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewTeamSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container. The caller places the root itself, for example by passing getRoot() to
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewTeamSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent only
    // supplies layout params, and the root is added explicitly below, so the view handed to bind
    // is the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_web_view_team_sign, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewTeamSignBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. id still holds
    // the ID that failed, so one throw site serves every view.
    missingId: {
      // id is set before each lookup so that it names the view being sought if that lookup returns
      // null. Lookups run in field order, so when both btnBack and webView are missing, only
      // btnBack is reported.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ShapeButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.frameTitleBar;
      FrameLayout frameTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (frameTitleBar == null) {
        break missingId;
      }

      id = R.id.imgSharePoster;
      ImageView imgSharePoster = ViewBindings.findChildViewById(rootView, id);
      if (imgSharePoster == null) {
        break missingId;
      }

      id = R.id.linearSharePoster;
      LinearLayout linearSharePoster = ViewBindings.findChildViewById(rootView, id);
      if (linearSharePoster == null) {
        break missingId;
      }

      id = R.id.txtSaveToAlbum;
      TextView txtSaveToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (txtSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitleRight;
      ShapeTextView txtTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleRight == null) {
        break missingId;
      }

      id = R.id.txtToShare;
      TextView txtToShare = ViewBindings.findChildViewById(rootView, id);
      if (txtToShare == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException instead
      // of taking the missing-view path.
      return new ActivityWebViewTeamSignBinding((ConstraintLayout) rootView, btnBack, btnShare,
          frameTitleBar, imgSharePoster, linearSharePoster, txtSaveToAlbum, txtTitle,
          txtTitleRight, txtToShare, webView);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like ":id/webView" prefixed by the app package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
