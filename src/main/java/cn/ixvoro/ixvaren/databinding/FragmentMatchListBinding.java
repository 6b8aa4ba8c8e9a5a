/*
 * Binds the fragment_match_list layout, rooted in a ConstraintLayout, to four typed views: a
 * FrameLayout, a RecyclerView, a SmartRefreshLayout and a TitleBar. inflate produces the tree and
 * bind finds each view by id, then builds the binding through the private constructor.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMatchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameEmpty;

  @NonNull
  public final RecyclerView matchList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBarMatchList;

  private FragmentMatchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameEmpty, @NonNull RecyclerView matchList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBar titleBarMatchList) {
    this.rootView = rootView;
    this.frameEmpty = frameEmpty;
    this.matchList = matchList;
    this.refreshLayout = refreshLayout;
    this.titleBarMatchList = titleBarMatchList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the layout root; when attachToParent is true,
    // that root is then added with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_match_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.frameEmpty;
      FrameLayout frameEmpty = rootView.findViewById(id);
      if (frameEmpty == null) {
        break missingId;
      }

      // The lookup uses R.id.match_list; if that id is renamed in the layout, it must be renamed
      // here too, or bind breaks out at this step.
      id = R.id.match_list;
      RecyclerView matchList = rootView.findViewById(id);
      if (matchList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBarMatchList;
      TitleBar titleBarMatchList = rootView.findViewById(id);
      if (titleBarMatchList == null) {
        break missingId;
      }

      // The cast to ConstraintLayout succeeds only for that root type; a layout with another root
      // throws ClassCastException after all four lookups pass.
      return new FragmentMatchListBinding((ConstraintLayout) rootView, frameEmpty, matchList,
          refreshLayout, titleBarMatchList);
    }
    // With frameEmpty present but match_list absent, id is R.id.match_list at the break, and the
    // exception text ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
