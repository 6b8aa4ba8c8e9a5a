/*
 * Connects the photo-viewing screen's layout to typed view references. inflate builds the tree
 * from activity_match_career_view_photos and passes its root to bind, which looks for the name,
 * number and time text views, the recycler list and the title bar under that root. A caller either
 * gets an object with all five fields filled or an exception naming the view that is missing. The
 * fields are final, so an instance points at one view tree for its whole life.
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

public final class ActivityMatchCareerViewPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView numberTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TitleBar title;

  /**
   * Private, so every instance comes through bind, which has already null-checked each view it
   * passes in.
   */
  private ActivityMatchCareerViewPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameTextView, @NonNull TextView numberTextView,
      @NonNull RecyclerView recyclerView, @NonNull TextView timeTextView,
      @NonNull TitleBar title) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.numberTextView = numberTextView;
    this.recyclerView = recyclerView;
    this.timeTextView = timeTextView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchCareerViewPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are ignored until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchCareerViewPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than the
    // parent. A given parent only supplies LayoutParams, and attaching happens through addView
    // below.
    View root = inflater.inflate(R.layout.activity_match_career_view_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchCareerViewPhotosBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityMatchCareerViewPhotosBinding((LinearLayout) rootView, nameTextView,
          numberTextView, recyclerView, timeTextView, title);
    }
    // Only reached by a break, so id still holds the lookup that failed. For example, if
    // numberTextView is absent, the message ends with a name of the form
    // package:id/numberTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
