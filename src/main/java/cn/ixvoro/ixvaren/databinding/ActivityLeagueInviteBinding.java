/*
 * Holds typed references to the fourteen views of the activity_league_invite layout, whose root is
 * a RelativeLayout. Both inflate methods end in bind. bind looks up every id in order and stops at
 * the first null, throwing with that id's resource name; otherwise it calls the private
 * constructor, so every field of a returned instance is set. Three of the text fields are
 * ShapeTextView rather than plain TextView, and the layout must use exactly these classes at those
 * ids.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityLeagueInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A separate view from rootView, even though both are RelativeLayout: rootView is the object
   * handed to bind, while rlInvite is found by an id lookup inside that tree.
   */
  @NonNull
  public final RelativeLayout rlInvite;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final ShapeTextView tvApplyToJoin;

  @NonNull
  public final TextView tvInviteContent;

  @NonNull
  public final ShapeTextView tvJoined;

  @NonNull
  public final TextView tvLeagueManager;

  @NonNull
  public final TextView tvLeagueName;

  @NonNull
  public final TextView tvLeagueSign;

  @NonNull
  public final ShapeTextView tvMemberCount;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvRuleHref;

  /**
   * Several neighbouring parameters share a type (TextView, ShapeTextView, RelativeLayout). The
   * argument order in the call at the end of bind must therefore match this list exactly, or views
   * land in the wrong fields with no compile error.
   */
  private ActivityLeagueInviteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTitle,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlInvite,
      @NonNull TitleBar title, @NonNull ShapeTextView tvApplyToJoin,
      @NonNull TextView tvInviteContent, @NonNull ShapeTextView tvJoined,
      @NonNull TextView tvLeagueManager, @NonNull TextView tvLeagueName,
      @NonNull TextView tvLeagueSign, @NonNull ShapeTextView tvMemberCount,
      @NonNull TextView tvPoints, @NonNull TextView tvRule, @NonNull TextView tvRuleHref) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.recyclerView = recyclerView;
    this.rlInvite = rlInvite;
    this.title = title;
    this.tvApplyToJoin = tvApplyToJoin;
    this.tvInviteContent = tvInviteContent;
    this.tvJoined = tvJoined;
    this.tvLeagueManager = tvLeagueManager;
    this.tvLeagueName = tvLeagueName;
    this.tvLeagueSign = tvLeagueSign;
    this.tvMemberCount = tvMemberCount;
    this.tvPoints = tvPoints;
    this.tvRule = tvRule;
    this.tvRuleHref = tvRuleHref;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeagueInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeagueInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. parent, when given, only supplies layout params, and
    // the explicit addView below runs only for attachToParent true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_league_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLeagueInviteBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so whenever the block is left early it identifies the view that
    // was not found.
    int id;
    // The label and the String declared after the block share a name. Java keeps labels in a
    // separate namespace, so both can coexist.
    missingId: {
      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlInvite;
      RelativeLayout rlInvite = ViewBindings.findChildViewById(rootView, id);
      if (rlInvite == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A plain TextView at this id would pass the null check and then fail the implicit cast to
      // ShapeTextView on this assignment with ClassCastException.
      id = R.id.tvApplyToJoin;
      ShapeTextView tvApplyToJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyToJoin == null) {
        break missingId;
      }

      id = R.id.tvInviteContent;
      TextView tvInviteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteContent == null) {
        break missingId;
      }

      id = R.id.tvJoined;
      ShapeTextView tvJoined = ViewBindings.findChildViewById(rootView, id);
      if (tvJoined == null) {
        break missingId;
      }

      id = R.id.tvLeagueManager;
      TextView tvLeagueManager = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueManager == null) {
        break missingId;
      }

      id = R.id.tvLeagueName;
      TextView tvLeagueName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueName == null) {
        break missingId;
      }

      id = R.id.tvLeagueSign;
      TextView tvLeagueSign = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueSign == null) {
        break missingId;
      }

      id = R.id.tvMemberCount;
      ShapeTextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tvRuleHref;
      TextView tvRuleHref = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleHref == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view. The RelativeLayout cast throws
      // ClassCastException for any other root type.
      return new ActivityLeagueInviteBinding((RelativeLayout) rootView, ivTitle, recyclerView,
          rlInvite, title, tvApplyToJoin, tvInviteContent, tvJoined, tvLeagueManager, tvLeagueName,
          tvLeagueSign, tvMemberCount, tvPoints, tvRule, tvRuleHref);
    }
    // Turns the failing numeric id into its package:id/entry name, so the exception message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
