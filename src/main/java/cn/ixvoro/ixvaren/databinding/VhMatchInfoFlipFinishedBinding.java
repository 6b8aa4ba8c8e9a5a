/*
 * Wraps the vh_match_info_flip_finished layout, whose root is a LinearLayout, and exposes its one
 * button as a typed field. Both inflate overloads end in bind, which looks up the button beneath
 * the root and then builds the object. The fields are final, so a binding stays tied to the views
 * it was built from.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class VhMatchInfoFlipFinishedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReviewScoreRanking;

  private VhMatchInfoFlipFinishedBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReviewScoreRanking) {
    this.rootView = rootView;
    this.btnReviewScoreRanking = btnReviewScoreRanking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMatchInfoFlipFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhMatchInfoFlipFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root itself. parent still
    // supplies layout params, and the addView below does the attaching. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.vh_match_info_flip_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMatchInfoFlipFinishedBinding bind(@NonNull View rootView) {
    Button btnReviewScoreRanking = ViewBindings.findChildViewById(rootView, R.id.btnReviewScoreRanking);
    if (btnReviewScoreRanking == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btnReviewScoreRanking);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new VhMatchInfoFlipFinishedBinding((LinearLayout) rootView, btnReviewScoreRanking);
  }
}
