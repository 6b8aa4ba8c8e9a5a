/*
 * Holds typed references to the views of the activity_apply_add_team2 layout: a LinearLayout root
 * with thirty-one child views found by id. Callers get an instance through either inflate
 * overload, which inflates the layout and hands the root to bind, or by calling bind on a root
 * that is already inflated. bind looks up each id in a fixed order. Only when every view is found
 * does it pass them all to the private constructor, which stores them in final fields. A missing
 * view stops the lookup and raises NullPointerException naming that id, and once an instance is
 * built its references never change.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityApplyAddTeam2Binding implements ViewBinding {
  /**
   * The layout's top view. It is kept private and exposed only through getRoot, which returns it
   * as a LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is assigned once by the constructor. Because bind constructs only
   * after a non-null lookup for every id, none of them is null in a built instance.
   */
  @NonNull
  public final ShapeConstraintLayout clMyTeam;

  @NonNull
  public final ShapeConstraintLayout clUser1;

  @NonNull
  public final ShapeConstraintLayout clUser2;

  @NonNull
  public final ShapeConstraintLayout clUser3;

  /**
   * ivMember1 to ivMember5 are five separate fields, not an array, so code that handles them as a
   * group must name each one.
   */
  @NonNull
  public final ShapeImageView ivMember1;

  @NonNull
  public final ShapeImageView ivMember2;

  @NonNull
  public final ShapeImageView ivMember3;

  @NonNull
  public final ShapeImageView ivMember4;

  @NonNull
  public final ShapeImageView ivMember5;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ShapeLinearLayout llBottom;

  @NonNull
  public final ShapeLinearLayout llBottom2;

  @NonNull
  public final ShapeLinearLayout llSex;

  @NonNull
  public final ShapeTextView shapeTextView;

  @NonNull
  public final ShapeTextView tvAgree;

  @NonNull
  public final ShapeTextView tvAgree2;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCountDistance;

  @NonNull
  public final TextView tvCountGame;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvRefuse;

  @NonNull
  public final ShapeTextView tvSeeTeam;

  @NonNull
  public final ShapeTextView tvTeam;

  @NonNull
  public final TextView tvTeam2;

  @NonNull
  public final TextView tvTeam2Current;

  @NonNull
  public final TextView tvTeam2Total;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  /**
   * Private, so bind is the only way to build an instance, and the arguments are stored as given
   * without checks because bind has already null-checked each one. Many parameters share a type
   * (for example thirteen TextView and seven ShapeTextView), so the parameter order must match the
   * argument order in bind's constructor call. A swap would still compile and silently bind the
   * wrong views.
   */
  private ActivityApplyAddTeam2Binding(@NonNull LinearLayout rootView,
      @NonNull ShapeConstraintLayout clMyTeam, @NonNull ShapeConstraintLayout clUser1,
      @NonNull ShapeConstraintLayout clUser2, @NonNull ShapeConstraintLayout clUser3,
      @NonNull ShapeImageView ivMember1, @NonNull ShapeImageView ivMember2,
      @NonNull ShapeImageView ivMember3, @NonNull ShapeImageView ivMember4,
      @NonNull ShapeImageView ivMember5, @NonNull ImageView ivPortrait, @NonNull ImageView ivSex,
      @NonNull ShapeLinearLayout llBottom, @NonNull ShapeLinearLayout llBottom2,
      @NonNull ShapeLinearLayout llSex, @NonNull ShapeTextView shapeTextView,
      @NonNull ShapeTextView tvAgree, @NonNull ShapeTextView tvAgree2, @NonNull TextView tvArea,
      @NonNull TextView tvCountDistance, @NonNull TextView tvCountGame, @NonNull TextView tvName,
      @NonNull ShapeTextView tvRefuse, @NonNull ShapeTextView tvSeeTeam,
      @NonNull ShapeTextView tvTeam, @NonNull TextView tvTeam2, @NonNull TextView tvTeam2Current,
      @NonNull TextView tvTeam2Total, @NonNull TextView tvTitle, @NonNull TextView tvTitle3,
      @NonNull TextView tvTitle4, @NonNull TextView tvTitle5) {
    this.rootView = rootView;
    this.clMyTeam = clMyTeam;
    this.clUser1 = clUser1;
    this.clUser2 = clUser2;
    this.clUser3 = clUser3;
    this.ivMember1 = ivMember1;
    this.ivMember2 = ivMember2;
    this.ivMember3 = ivMember3;
    this.ivMember4 = ivMember4;
    this.ivMember5 = ivMember5;
    this.ivPortrait = ivPortrait;
    this.ivSex = ivSex;
    this.llBottom = llBottom;
    this.llBottom2 = llBottom2;
    this.llSex = llSex;
    this.shapeTextView = shapeTextView;
    this.tvAgree = tvAgree;
    this.tvAgree2 = tvAgree2;
    this.tvArea = tvArea;
    this.tvCountDistance = tvCountDistance;
    this.tvCountGame = tvCountGame;
    this.tvName = tvName;
    this.tvRefuse = tvRefuse;
    this.tvSeeTeam = tvSeeTeam;
    this.tvTeam = tvTeam;
    this.tvTeam2 = tvTeam2;
    this.tvTeam2Current = tvTeam2Current;
    this.tvTeam2Total = tvTeam2Total;
    this.tvTitle = tvTitle;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
  }

  /**
   * Returns the same object that bind received, already typed as LinearLayout; no lookup happens
   * here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the root's
   * layout_ attributes are not applied until the caller adds the root somewhere.
   */
  @NonNull
  public static ActivityApplyAddTeam2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, is used only to create layout parameters for the root, and attachToParent
   * decides whether the root is then added to it. If attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityApplyAddTeam2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so that inflate returns the layout's own root rather
    // than parent. bind needs that root as its starting view, and the attach is done by hand on
    // the next lines.
    View root = inflater.inflate(R.layout.activity_apply_add_team2, parent, false);
    // The root is added before bind runs, so if bind throws for a missing view, the root is
    // already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated root of this layout, whether it came from inflate above or from a
   * caller's own inflation.
   */
  @NonNull
  public static ActivityApplyAddTeam2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked in declaration order, and the first null leaves the block, so later ids are
    // never looked up. For example, if both tv_area and tv_name are missing, id still holds
    // R.id.tv_area when the break runs, and the message names tv_area alone.
    missingId: {
      // id is reassigned before each lookup so that, at any break, it holds exactly the id whose
      // lookup returned null.
      id = R.id.cl_my_team;
      ShapeConstraintLayout clMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (clMyTeam == null) {
        break missingId;
      }

      // cl_user1, cl_user2 and cl_user3 are each required. A layout that drops any one of them
      // makes bind fail at that step rather than produce a partial binding.
      id = R.id.cl_user1;
      ShapeConstraintLayout clUser1 = ViewBindings.findChildViewById(rootView, id);
      if (clUser1 == null) {
        break missingId;
      }

      id = R.id.cl_user2;
      ShapeConstraintLayout clUser2 = ViewBindings.findChildViewById(rootView, id);
      if (clUser2 == null) {
        break missingId;
      }

      id = R.id.cl_user3;
      ShapeConstraintLayout clUser3 = ViewBindings.findChildViewById(rootView, id);
      if (clUser3 == null) {
        break missingId;
      }

      id = R.id.iv_member1;
      ShapeImageView ivMember1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMember1 == null) {
        break missingId;
      }

      id = R.id.iv_member2;
      ShapeImageView ivMember2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMember2 == null) {
        break missingId;
      }

      id = R.id.iv_member3;
      ShapeImageView ivMember3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMember3 == null) {
        break missingId;
      }

      id = R.id.iv_member4;
      ShapeImageView ivMember4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMember4 == null) {
        break missingId;
      }

      id = R.id.iv_member5;
      ShapeImageView ivMember5 = ViewBindings.findChildViewById(rootView, id);
      if (ivMember5 == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ShapeLinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom2;
      ShapeLinearLayout llBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (llBottom2 == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      ShapeLinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.shapeTextView;
      ShapeTextView shapeTextView = ViewBindings.findChildViewById(rootView, id);
      if (shapeTextView == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      ShapeTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree2;
      ShapeTextView tvAgree2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree2 == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_count_distance;
      TextView tvCountDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDistance == null) {
        break missingId;
      }

      id = R.id.tv_count_game;
      TextView tvCountGame = ViewBindings.findChildViewById(rootView, id);
      if (tvCountGame == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      ShapeTextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_see_team;
      ShapeTextView tvSeeTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeTeam == null) {
        break missingId;
      }

      id = R.id.tv_team;
      ShapeTextView tvTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam == null) {
        break missingId;
      }

      id = R.id.tv_team2;
      TextView tvTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam2 == null) {
        break missingId;
      }

      id = R.id.tv_team2_current;
      TextView tvTeam2Current = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam2Current == null) {
        break missingId;
      }

      id = R.id.tv_team2_total;
      TextView tvTeam2Total = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam2Total == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_title5;
      TextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned views. The cast requires the layout's
      // top element to be a LinearLayout and throws ClassCastException otherwise.
      return new ActivityApplyAddTeam2Binding((LinearLayout) rootView, clMyTeam, clUser1, clUser2,
          clUser3, ivMember1, ivMember2, ivMember3, ivMember4, ivMember5, ivPortrait, ivSex,
          llBottom, llBottom2, llSex, shapeTextView, tvAgree, tvAgree2, tvArea, tvCountDistance,
          tvCountGame, tvName, tvRefuse, tvSeeTeam, tvTeam, tvTeam2, tvTeam2Current, tvTeam2Total,
          tvTitle, tvTitle3, tvTitle4, tvTitle5);
    }
    // Turns the numeric id into its resource name, such as "cn.ixvoro.ixvaren:id/tv_title5", so
    // the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "Missing required view with ID:
    // cn.ixvoro.ixvaren:id/cl_my_team" when the very first lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
