/*
 * Binds the activity_add_team layout: a LinearLayout root with a team RecyclerView, a
 * SmartRefreshLayout, a search LinearLayout and a TitleBar from com.hjq.bar. inflate creates and
 * optionally attaches the tree. bind then resolves the four children by id, returning the binding
 * when all exist and throwing with the first missing name otherwise.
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
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** A view binding for the layout resource {@code activity_add_team}. */
public final class ActivityAddTeamBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the view it is given to LinearLayout, so the layout root must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewTeam;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this, after every lookup succeeded, so all five fields are non-null.
   */
  private ActivityAddTeamBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewTeam,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout searchLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerViewTeam = recyclerViewTeam;
    this.refreshLayout = refreshLayout;
    this.searchLayout = searchLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is left false so the root itself comes back; the view is added to the parent by hand
    // below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTeamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Setting id before each lookup keeps the failing id available after a break; because titleBar
    // is checked last, it is named only when the other three are present.
    missingId: {
      id = R.id.recyclerViewTeam;
      RecyclerView recyclerViewTeam = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTeam == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityAddTeamBinding((LinearLayout) rootView, recyclerViewTeam, refreshLayout,
          searchLayout, titleBar);
    }
    // Turns the int id into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
