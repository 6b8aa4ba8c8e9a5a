/*
 * Binds the activity_claim_match layout, whose LinearLayout root holds a TitleBar, a RecyclerView
 * of matches and a TextView. inflate creates the tree and attaches it only on request before
 * handing it to bind, which looks up the three children by id and throws with the name of the
 * first one not found.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import com.hjq.bar.TitleBar;

/** A view binding for the layout resource {@code activity_claim_match}. */
public final class ActivityClaimMatchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout root must be of
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar matchTitle;

  @NonNull
  public final RecyclerView recyclerViewMatch;

  @NonNull
  public final TextView tvClaimMatch;

  /**
   * Only bind builds instances, after all three lookups succeed, so no field is null.
   */
  private ActivityClaimMatchBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar matchTitle,
      @NonNull RecyclerView recyclerViewMatch,
      @NonNull TextView tvClaimMatch) {
    this.rootView = rootView;
    this.matchTitle = matchTitle;
    this.recyclerViewMatch = recyclerViewMatch;
    this.tvClaimMatch = tvClaimMatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClaimMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClaimMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the root as the return value; the addView below does the
    // attaching, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_claim_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClaimMatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set ahead of each lookup so that a break leaves the failing one; if matchTitle and
    // tvClaimMatch are both missing, matchTitle is reported.
    missingId: {
      id = R.id.matchTitle;
      TitleBar matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewMatch;
      RecyclerView recyclerViewMatch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMatch == null) {
        break missingId;
      }

      id = R.id.tvClaimMatch;
      TextView tvClaimMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimMatch == null) {
        break missingId;
      }

      return new ActivityClaimMatchBinding((LinearLayout) rootView, matchTitle, recyclerViewMatch, tvClaimMatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
