/*
 * Binds the fragment_competition_schedule layout: a LinearLayout root holding a ShapeTextView and
 * a RecyclerView, both required. inflate passes the inflated root to bind, which checks the two
 * ids in order and either builds the binding or throws, naming the first one missing.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeTextView;

public final class FragmentCompetitionScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView ivSeeAll;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind calls it only after both lookups returned non-null views.
   */
  private FragmentCompetitionScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView ivSeeAll, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivSeeAll = ivSeeAll;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompetitionScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompetitionScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; attaching is done by
    // addView and therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_competition_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ivSeeAll before recyclerView, so if both are absent only ivSeeAll is reported.
   */
  @NonNull
  public static FragmentCompetitionScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup leaves its id in id and breaks out of this labelled block to the exception
    // below.
    missingId: {
      id = R.id.ivSeeAll;
      ShapeTextView ivSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeAll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both views were found; the root cast to LinearLayout happens here, last.
      return new FragmentCompetitionScheduleBinding((LinearLayout) rootView, ivSeeAll, recyclerView);
    }
    // Turns the failed id into its full resource name, of the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
