/*
 * Binds footer_match_view. Its LinearLayout root also serves as the linClaimMatch field and
 * contains one required TextView found by ID.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class FooterMatchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from the root view itself in bind, so this field and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout linClaimMatch;

  @NonNull
  public final TextView tvClaimMatch;

  private FooterMatchViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linClaimMatch, @NonNull TextView tvClaimMatch) {
    this.rootView = rootView;
    this.linClaimMatch = linClaimMatch;
    this.tvClaimMatch = tvClaimMatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterMatchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterMatchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes the layout parameters. addView then
    // attaches the root on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.footer_match_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterMatchViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout linClaimMatch = (LinearLayout) rootView;

    int id;
    // There is a single lookup, so tvClaimMatch is the only ID this block can report as missing.
    missingId: {
      id = R.id.tvClaimMatch;
      TextView tvClaimMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimMatch == null) {
        break missingId;
      }

      return new FooterMatchViewBinding((LinearLayout) rootView, linClaimMatch, tvClaimMatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
