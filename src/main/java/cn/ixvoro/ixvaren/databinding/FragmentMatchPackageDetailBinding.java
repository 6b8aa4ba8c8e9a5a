/*
 * Wraps the fragment_match_package_detail layout, whose root is a LinearLayout, and exposes its
 * title bar and web view as fields. Callers either use one of the inflate methods, which both end
 * in bind, or call bind on a view tree they already hold. bind looks up each child by id and
 * builds the object only when both are present, so a finished binding never holds a null view.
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
import cn.ixvoro.ixvaren.widget.TitleBar;

import com.tencent.smtt.sdk.WebView;

public final class FragmentMatchPackageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBarPackageDetail;

  /**
   * Looked up under the id web_view; the field name is that id turned into camel case, so search
   * the layout for the underscored form.
   */
  @NonNull
  public final WebView webView;

  private FragmentMatchPackageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBarPackageDetail, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleBarPackageDetail = titleBarPackageDetail;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but the inflater never attaches the view
    // itself. Attaching is left to addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_match_package_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchPackageDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.titleBarPackageDetail;
      TitleBar titleBarPackageDetail = ViewBindings.findChildViewById(rootView, id);
      if (titleBarPackageDetail == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentMatchPackageDetailBinding((LinearLayout) rootView, titleBarPackageDetail,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
