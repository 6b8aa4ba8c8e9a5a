/*
 * Binds activity_html_web_view: a LinearLayout root holding a TitleBar and a WebView. The WebView
 * type comes from com.tencent.smtt.sdk rather than android.webkit, so the view with id webView
 * must be that class or a subclass. inflate creates the tree, and bind resolves title and then
 * webView, throwing on the first one that is absent.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.tencent.smtt.sdk.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import com.hjq.bar.TitleBar;

/** A view binding for the layout resource {@code activity_html_web_view}. */
public final class ActivityHtmlWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar title;

  /**
   * Code using this field works with the com.tencent.smtt.sdk WebView API, not
   * android.webkit.WebView.
   */
  @NonNull
  public final WebView webView;

  private ActivityHtmlWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar title,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHtmlWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHtmlWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only provides layout params. The addView below
    // does the attaching when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_html_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHtmlWebViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the id being searched. If title is missing, the exception names title and webView
    // is never searched.
    missingId: {
      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Both lookups succeeded; the root cast throws ClassCastException for anything other than a
      // LinearLayout.
      return new ActivityHtmlWebViewBinding((LinearLayout) rootView, title, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
