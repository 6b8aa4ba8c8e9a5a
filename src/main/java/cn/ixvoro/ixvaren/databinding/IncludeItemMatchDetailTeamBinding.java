/*
 * Binds the ten child views of the include_item_match_detail_team layout under a LinearLayout
 * root: a hint button, text views, layouts and the rvTeam list. Both inflate overloads create the
 * tree and call bind, which looks the views up one by one in declaration order, each lookup
 * overwriting a shared id variable. The first lookup that returns null ends the search, and bind
 * throws with that id's resource name, so a partial binding is never returned.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

/**
 * Field names follow the layout ids in camel case, so ll_team becomes llTeam and tv_rules becomes
 * tvRules, even though tvRules holds a LinearLayout, not a TextView.
 */
public final class IncludeItemMatchDetailTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnShowNotStartHint;

  @NonNull
  public final LinearLayout linearGotoTeam;

  @NonNull
  public final LinearLayout linearTeamNotStart;

  @NonNull
  public final RelativeLayout llTeam;

  @NonNull
  public final RecyclerView rvTeam;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final LinearLayout tvRules;

  @NonNull
  public final TextView tvShow;

  @NonNull
  public final TextView tvTeam;

  @NonNull
  public final TextView txtGotoTeam;

  private IncludeItemMatchDetailTeamBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnShowNotStartHint, @NonNull LinearLayout linearGotoTeam,
      @NonNull LinearLayout linearTeamNotStart, @NonNull RelativeLayout llTeam,
      @NonNull RecyclerView rvTeam, @NonNull TextView tvData, @NonNull LinearLayout tvRules,
      @NonNull TextView tvShow, @NonNull TextView tvTeam, @NonNull TextView txtGotoTeam) {
    this.rootView = rootView;
    this.btnShowNotStartHint = btnShowNotStartHint;
    this.linearGotoTeam = linearGotoTeam;
    this.linearTeamNotStart = linearTeamNotStart;
    this.llTeam = llTeam;
    this.rvTeam = rvTeam;
    this.tvData = tvData;
    this.tvRules = tvRules;
    this.tvShow = tvShow;
    this.tvTeam = tvTeam;
    this.txtGotoTeam = txtGotoTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemMatchDetailTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a parent and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemMatchDetailTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_item_match_detail_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemMatchDetailTeamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With ten required views, a layout that lacks both tv_show and txtGotoTeam reports only
    // tv_show, because tv_show is checked first.
    missingId: {
      id = R.id.btnShowNotStartHint;
      ImageButton btnShowNotStartHint = ViewBindings.findChildViewById(rootView, id);
      if (btnShowNotStartHint == null) {
        break missingId;
      }

      id = R.id.linearGotoTeam;
      LinearLayout linearGotoTeam = ViewBindings.findChildViewById(rootView, id);
      if (linearGotoTeam == null) {
        break missingId;
      }

      id = R.id.linearTeamNotStart;
      LinearLayout linearTeamNotStart = ViewBindings.findChildViewById(rootView, id);
      if (linearTeamNotStart == null) {
        break missingId;
      }

      // The next six ids are written with underscores in the layout, and only their Java fields
      // are camel case.
      id = R.id.ll_team;
      RelativeLayout llTeam = ViewBindings.findChildViewById(rootView, id);
      if (llTeam == null) {
        break missingId;
      }

      id = R.id.rv_team;
      RecyclerView rvTeam = ViewBindings.findChildViewById(rootView, id);
      if (rvTeam == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      // tv_rules is found as a LinearLayout, and the lookup result is cast to the declared type,
      // so a different view type under this id throws ClassCastException at this assignment.
      id = R.id.tv_rules;
      LinearLayout tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      id = R.id.tv_team;
      TextView tvTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam == null) {
        break missingId;
      }

      id = R.id.txtGotoTeam;
      TextView txtGotoTeam = ViewBindings.findChildViewById(rootView, id);
      if (txtGotoTeam == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups succeed.
      return new IncludeItemMatchDetailTeamBinding((LinearLayout) rootView, btnShowNotStartHint,
          linearGotoTeam, linearTeamNotStart, llTeam, rvTeam, tvData, tvRules, tvShow, tvTeam,
          txtGotoTeam);
    }
    // Resolves the id recorded at the failing lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
