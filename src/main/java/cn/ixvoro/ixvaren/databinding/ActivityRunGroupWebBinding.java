/*
 * Holds typed references to the views of the activity_run_group_web layout, so callers avoid
 * repeated lookups. Both inflate overloads build the view tree from that layout and hand its root
 * to bind. bind finds each child by ID, checks that it is present, and passes all of them with the
 * root to the private constructor. The fields are set once and never reassigned, so a binding
 * stays tied to the one tree it was built from. getRoot gives the top LinearLayout for
 * setContentView or for adding to a container.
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
import com.hjq.shape.view.ShapeTextView;
import com.tencent.smtt.sdk.WebView;

/** A view binding for the layout resource {@code activity_run_group_web}. */
public final class ActivityRunGroupWebBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the given view to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final FrameLayout layoutTitleBar;

  @NonNull
  public final LinearLayout linBottomBtn;

  @NonNull
  public final LinearLayout linGotoRun;

  @NonNull
  public final LinearLayout linRunGroupChat;

  @NonNull
  public final LinearLayout linearMenu;

  @NonNull
  public final ShapeTextView tvRot;

  @NonNull
  public final TextView tvRunNum;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView txtTitle;

  /**
   * Its type comes from com.tencent.smtt.sdk rather than android.webkit, so calls on it follow
   * that library's API.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which passes each view only after its null check
   * has passed.
   */
  private ActivityRunGroupWebBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack,
      @NonNull FrameLayout flVideo,
      @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2,
      @NonNull LinearLayout layoutTitle,
      @NonNull FrameLayout layoutTitleBar,
      @NonNull LinearLayout linBottomBtn,
      @NonNull LinearLayout linGotoRun,
      @NonNull LinearLayout linRunGroupChat,
      @NonNull LinearLayout linearMenu,
      @NonNull ShapeTextView tvRot,
      @NonNull TextView tvRunNum,
      @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2,
      @NonNull TextView txtTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flVideo = flVideo;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.layoutTitle = layoutTitle;
    this.layoutTitleBar = layoutTitleBar;
    this.linBottomBtn = linBottomBtn;
    this.linGotoRun = linGotoRun;
    this.linRunGroupChat = linRunGroupChat;
    this.linearMenu = linearMenu;
    this.tvRot = tvRot;
    this.tvRunNum = tvRunNum;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.txtTitle = txtTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRunGroupWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: nothing is attached, and the root's XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunGroupWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout params are generated for it. Attachment stays
    // false here and is done below by addView, so the returned root is always the layout's own
    // root view, never parent.
    View root = inflater.inflate(R.layout.activity_run_group_web, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunGroupWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id naming the first view not found, in the order listed.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the descendants of rootView for the ID; a null result means
      // this inflated layout has no such view.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.flVideo;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.ivIcon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.ivIcon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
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

      id = R.id.linBottomBtn;
      LinearLayout linBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (linBottomBtn == null) {
        break missingId;
      }

      id = R.id.linGotoRun;
      LinearLayout linGotoRun = ViewBindings.findChildViewById(rootView, id);
      if (linGotoRun == null) {
        break missingId;
      }

      id = R.id.linRunGroupChat;
      LinearLayout linRunGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (linRunGroupChat == null) {
        break missingId;
      }

      id = R.id.linearMenu;
      LinearLayout linearMenu = ViewBindings.findChildViewById(rootView, id);
      if (linearMenu == null) {
        break missingId;
      }

      id = R.id.tvRot;
      ShapeTextView tvRot = ViewBindings.findChildViewById(rootView, id);
      if (tvRot == null) {
        break missingId;
      }

      id = R.id.tvRunNum;
      TextView tvRunNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRunNum == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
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

      // Reached only when all sixteen lookups returned a view, so every field of the binding is
      // non-null.
      return new ActivityRunGroupWebBinding((LinearLayout) rootView, btnBack, flVideo, ivIcon1, ivIcon2,
          layoutTitle, layoutTitleBar, linBottomBtn, linGotoRun,
          linRunGroupChat, linearMenu, tvRot, tvRunNum, tvTitle1, tvTitle2,
          txtTitle, webView);
    }
    // Turns the numeric ID into its resource name, for btnBack a string of the form
    // package:id/btnBack, so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
