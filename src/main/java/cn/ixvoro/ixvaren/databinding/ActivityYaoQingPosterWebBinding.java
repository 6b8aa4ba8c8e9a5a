/*
 * Binds a layout whose only required child is a WebView from the imported SDK package, under a
 * RelativeLayout root. inflate creates the tree and passes its root to bind, which returns the
 * binding or throws, naming the webView ID if it is absent.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.tencent.smtt.sdk.WebView;

public final class ActivityYaoQingPosterWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the SDK's WebView, so the XML must declare that class under this ID. A plain
   * android.webkit.WebView there would fail with ClassCastException in bind.
   */
  @NonNull
  public final WebView webView;

  private ActivityYaoQingPosterWebBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYaoQingPosterWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYaoQingPosterWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root only when asked, which requires a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.activity_yao_qing_poster_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYaoQingPosterWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityYaoQingPosterWebBinding((RelativeLayout) rootView, webView);
    }
    // With a single lookup, this always reports the webView ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
