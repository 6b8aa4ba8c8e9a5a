/*
 * Binds the second league layout: three LinearLayout sections, three RecyclerViews, a refresh
 * container and a title bar, all found by id once when bind runs. The inflate overloads build the
 * view tree and pass its root to bind. bind walks the ids in a fixed order. It either returns a
 * binding holding every reference or throws a NullPointerException naming the first id it could
 * not find. The root doubles as the main field, so rootView and main refer to the same
 * LinearLayout.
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

public final class ActivityLeagueV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linHotGame;

  @NonNull
  public final LinearLayout linLeagueAction;

  @NonNull
  public final LinearLayout linNoData;

  /**
   * Same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerViewGame;

  @NonNull
  public final RecyclerView recyclerViewLeague;

  @NonNull
  public final RecyclerView recyclerViewTeam;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityLeagueV2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout linHotGame,
      @NonNull LinearLayout linLeagueAction, @NonNull LinearLayout linNoData,
      @NonNull LinearLayout main, @NonNull RecyclerView recyclerViewGame,
      @NonNull RecyclerView recyclerViewLeague, @NonNull RecyclerView recyclerViewTeam,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.linHotGame = linHotGame;
    this.linLeagueAction = linLeagueAction;
    this.linNoData = linNoData;
    this.main = main;
    this.recyclerViewGame = recyclerViewGame;
    this.recyclerViewLeague = recyclerViewLeague;
    this.recyclerViewTeam = recyclerViewTeam;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeagueV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeagueV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the layout root even when a parent is given,
    // which is what bind and getRoot rely on.
    View root = inflater.inflate(R.layout.activity_league_v2, parent, false);
    // Attaches by hand after inflation; a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeagueV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path without nesting the
    // checks.
    missingId: {
      id = R.id.linHotGame;
      LinearLayout linHotGame = ViewBindings.findChildViewById(rootView, id);
      if (linHotGame == null) {
        break missingId;
      }

      id = R.id.linLeagueAction;
      LinearLayout linLeagueAction = ViewBindings.findChildViewById(rootView, id);
      if (linLeagueAction == null) {
        break missingId;
      }

      id = R.id.linNoData;
      LinearLayout linNoData = ViewBindings.findChildViewById(rootView, id);
      if (linNoData == null) {
        break missingId;
      }

      // main is the root itself rather than a child, so it needs no lookup and cannot be missing;
      // id is left unchanged here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.recyclerViewGame;
      // findChildViewById takes its return type from the variable, so a view with this id but of
      // another class fails with ClassCastException rather than taking the null path.
      RecyclerView recyclerViewGame = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGame == null) {
        break missingId;
      }

      id = R.id.recyclerViewLeague;
      RecyclerView recyclerViewLeague = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLeague == null) {
        break missingId;
      }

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

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the constructor just stores them.
      return new ActivityLeagueV2Binding((LinearLayout) rootView, linHotGame, linLeagueAction,
          linNoData, main, recyclerViewGame, recyclerViewLeague, recyclerViewTeam, refreshLayout,
          titleBar);
    }
    // Turns the last id set before the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
