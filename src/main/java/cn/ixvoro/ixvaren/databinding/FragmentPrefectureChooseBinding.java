/*
 * Binds the fragment_prefecture_choose layout: inflate builds the tree and bind finds the choice
 * list and the title bar by id under the root, then wraps both with the root cast to LinearLayout.
 * A missing id is reported through a NullPointerException naming its resource, and the returned
 * binding keeps the same view instances for its lifetime.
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
import cn.ixvoro.ixvaren.widget.TitleBar;

/**
 * Holds the views of fragment_prefecture_choose. TitleBar here is
 * cn.ixvoro.ixvaren.widget.TitleBar, not the com.hjq.bar one bound in
 * FragmentOnlineTeamBinding, so the layout must use this class.
 */
public final class FragmentPrefectureChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chooseList;

  @NonNull
  public final TitleBar titleBar;

  private FragmentPrefectureChooseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chooseList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.chooseList = chooseList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrefectureChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrefectureChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation so the parent only supplies layout params; the explicit
    // addView below does the attaching and requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_prefecture_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrefectureChooseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.choose_list;
      RecyclerView chooseList = ViewBindings.findChildViewById(rootView, id);
      if (chooseList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The lookup is typed by the local variable, so a view with id title_bar of another class
      // fails with a ClassCastException rather than the missing-view error.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentPrefectureChooseBinding((LinearLayout) rootView, chooseList, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
