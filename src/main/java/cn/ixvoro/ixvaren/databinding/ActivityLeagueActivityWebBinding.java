/*
 * Binds the activity_league_activity_web layout, a LinearLayout root holding a TitleBar and a
 * WebView from com.tencent.smtt.sdk. Both inflate paths end in bind, which fails on the first
 * missing id.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.tencent.smtt.sdk.WebView;

public final class ActivityLeagueActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar title;

  /**
   * Typed as the com.tencent.smtt.sdk WebView, not android.webkit.WebView. The layout must declare
   * that class at this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WebView webView;

  private ActivityLeagueActivityWebBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar title, @NonNull WebView webView) {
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
  public static ActivityLeagueActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeagueActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. The root is added by hand
    // when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_league_activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeagueActivityWebBinding bind(@NonNull View rootView) {
    int id;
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

      return new ActivityLeagueActivityWebBinding((LinearLayout) rootView, title, webView);
    }
    // id still holds whichever of the two lookups returned null, so the message names the exact
    // view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
