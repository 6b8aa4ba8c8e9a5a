/*
 * Gives typed, checked access to the root and eight child views of the activity_activity_web
 * layout. inflate creates the view tree, attaches it to a parent only on request and passes the
 * root on to bind. bind finds each child by id, builds the binding when all are present and
 * otherwise throws with the name of the first absent one.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import com.tencent.smtt.sdk.WebView;

/** A view binding for the layout resource {@code activity_activity_web}. */
public final class ActivityActivityWebBinding implements ViewBinding {
  /**
   * What getRoot returns; bind casts the view it receives to LinearLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final FrameLayout frameLongClickHint;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final FrameLayout layoutTitleBar;

  @NonNull
  public final LinearLayout linearMenu;

  @NonNull
  public final TextView txtTitle;

  /**
   * Declared as com.tencent.smtt.sdk.WebView, so the layout must hold that class under this id.
   */
  @NonNull
  public final WebView webView;

  /**
   * Only bind reaches this constructor, and only once every lookup succeeded, so all fields are
   * non-null for the binding's life.
   */
  private ActivityActivityWebBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack,
      @NonNull FrameLayout flVideo,
      @NonNull FrameLayout frameLongClickHint,
      @NonNull LinearLayout layoutTitle,
      @NonNull FrameLayout layoutTitleBar,
      @NonNull LinearLayout linearMenu,
      @NonNull TextView txtTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flVideo = flVideo;
    this.frameLongClickHint = frameLongClickHint;
    this.layoutTitle = layoutTitle;
    this.layoutTitleBar = layoutTitleBar;
    this.linearMenu = linearMenu;
    this.txtTitle = txtTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is built without a parent's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, since an attached inflate returns the parent rather than the
    // root that bind needs; adding to the parent happens next.
    View root = inflater.inflate(R.layout.activity_activity_web, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so after a break id names the failed view; the order
    // decides which name is reported, e.g. with flVideo and txtTitle both gone the message cites
    // flVideo.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.flVideo;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.frameLongClickHint;
      FrameLayout frameLongClickHint = ViewBindings.findChildViewById(rootView, id);
      if (frameLongClickHint == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutTitleBar;
      FrameLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.linearMenu;
      LinearLayout linearMenu = ViewBindings.findChildViewById(rootView, id);
      if (linearMenu == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityActivityWebBinding((LinearLayout) rootView, btnBack, flVideo, frameLongClickHint,
          layoutTitle, layoutTitleBar, linearMenu, txtTitle, webView);
    }
    // Maps the int id back to its resource name, shaped package:id/entry, to make the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
