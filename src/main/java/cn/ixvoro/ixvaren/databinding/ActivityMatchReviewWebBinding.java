/*
 * Binds the activity_match_review_web layout: a LinearLayout root with a back ImageButton, two
 * TextViews and a WebView. inflate builds the tree and hands it to bind. bind checks the four
 * children by ID and throws for the first absent one. Otherwise it builds an instance whose public
 * fields expose the children.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.tencent.smtt.sdk.WebView;

public final class ActivityMatchReviewWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnToMatchRules;

  @NonNull
  public final TextView txtTitle;

  /**
   * This is the WebView imported from com.tencent.smtt.sdk, not android.webkit.WebView. The layout
   * must declare that class under webView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WebView webView;

  private ActivityMatchReviewWebBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextView btnToMatchRules, @NonNull TextView txtTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnToMatchRules = btnToMatchRules;
    this.txtTitle = txtTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchReviewWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchReviewWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only provides layout parameters.
    // Attaching through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_match_review_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchReviewWebBinding bind(@NonNull View rootView) {
    // Every required child must be found; otherwise the ID of the missing one is reported.
    int id;
    // The lookups run in field order. If txtTitle and webView are both missing, id stops at
    // R.id.txtTitle and the message names only that one.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnToMatchRules;
      TextView btnToMatchRules = ViewBindings.findChildViewById(rootView, id);
      if (btnToMatchRules == null) {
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

      // The root is cast to LinearLayout only after all four children were found. No field other
      // than rootView holds the root.
      return new ActivityMatchReviewWebBinding((LinearLayout) rootView, btnBack, btnToMatchRules,
          txtTitle, webView);
    }
    // getResourceName turns the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
