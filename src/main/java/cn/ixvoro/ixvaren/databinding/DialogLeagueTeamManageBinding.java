/*
 * Holds typed references to the eleven required views of the dialog_league_team_manage layout,
 * rooted at a CardView. The views mix plain ImageView, LinearLayout and TextView with the
 * ShapeTextView and ShapeLinearLayout types. Every path through inflate reaches bind, which looks
 * each view up in a fixed order and stops at the first absent one. The fields are final, so a
 * built instance never swaps its views.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class DialogLeagueTeamManageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCallback;

  /**
   * Typed as ShapeTextView, so the view under ivDefine in the layout must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ShapeTextView ivDefine;

  @NonNull
  public final ImageView ivLeagueLogo;

  @NonNull
  public final ImageView ivLeagueTitle;

  @NonNull
  public final ImageView ivTeamIcon;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ShapeLinearLayout llTeamHighlight;

  @NonNull
  public final TextView tvTeamCaptain;

  @NonNull
  public final TextView tvTeamMemberCount;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTeamPoints;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogLeagueTeamManageBinding(@NonNull CardView rootView, @NonNull ImageView ivCallback,
      @NonNull ShapeTextView ivDefine, @NonNull ImageView ivLeagueLogo,
      @NonNull ImageView ivLeagueTitle, @NonNull ImageView ivTeamIcon,
      @NonNull LinearLayout llInfo, @NonNull ShapeLinearLayout llTeamHighlight,
      @NonNull TextView tvTeamCaptain, @NonNull TextView tvTeamMemberCount,
      @NonNull TextView tvTeamName, @NonNull TextView tvTeamPoints) {
    this.rootView = rootView;
    this.ivCallback = ivCallback;
    this.ivDefine = ivDefine;
    this.ivLeagueLogo = ivLeagueLogo;
    this.ivLeagueTitle = ivLeagueTitle;
    this.ivTeamIcon = ivTeamIcon;
    this.llInfo = llInfo;
    this.llTeamHighlight = llTeamHighlight;
    this.tvTeamCaptain = tvTeamCaptain;
    this.tvTeamMemberCount = tvTeamMemberCount;
    this.tvTeamName = tvTeamName;
    this.tvTeamPoints = tvTeamPoints;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeagueTeamManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeagueTeamManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params; attaching happens on the next
    // lines. Asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_league_team_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeagueTeamManageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the eleven lookups, so when a lookup returns null and breaks
    // out, id still holds that view's ID. For example, with llInfo absent the block stops after
    // five successful lookups and the message names llInfo.
    missingId: {
      id = R.id.ivCallback;
      ImageView ivCallback = ViewBindings.findChildViewById(rootView, id);
      if (ivCallback == null) {
        break missingId;
      }

      id = R.id.ivDefine;
      ShapeTextView ivDefine = ViewBindings.findChildViewById(rootView, id);
      if (ivDefine == null) {
        break missingId;
      }

      id = R.id.ivLeagueLogo;
      ImageView ivLeagueLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLeagueLogo == null) {
        break missingId;
      }

      id = R.id.ivLeagueTitle;
      ImageView ivLeagueTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivLeagueTitle == null) {
        break missingId;
      }

      id = R.id.ivTeamIcon;
      ImageView ivTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamIcon == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llTeamHighlight;
      // As with ivDefine, the found view is cast to ShapeLinearLayout on assignment. A plain
      // LinearLayout under this ID would throw a ClassCastException instead of the missing-view
      // exception.
      ShapeLinearLayout llTeamHighlight = ViewBindings.findChildViewById(rootView, id);
      if (llTeamHighlight == null) {
        break missingId;
      }

      id = R.id.tvTeamCaptain;
      TextView tvTeamCaptain = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamCaptain == null) {
        break missingId;
      }

      id = R.id.tvTeamMemberCount;
      TextView tvTeamMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamMemberCount == null) {
        break missingId;
      }

      id = R.id.tvTeamName;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tvTeamPoints;
      TextView tvTeamPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamPoints == null) {
        break missingId;
      }

      // Casting rootView to CardView requires the inflated root element to be a CardView.
      return new DialogLeagueTeamManageBinding((CardView) rootView, ivCallback, ivDefine,
          ivLeagueLogo, ivLeagueTitle, ivTeamIcon, llInfo, llTeamHighlight, tvTeamCaptain,
          tvTeamMemberCount, tvTeamName, tvTeamPoints);
    }
    // Reached only by a break. The exception text is the fixed prefix joined with the full
    // resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
