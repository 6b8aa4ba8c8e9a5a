/*
 * Binds the personal page layout, whose root is a FrameLayout, to typed references for its 28
 * child views. inflate creates the tree and passes it to bind. bind searches for every child by id
 * in the declared order and throws with the resource name of the first one that is absent;
 * otherwise it builds a single instance whose fields never change. No field is optional, so the
 * layout must contain every one of these ids for binding to succeed.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixvoro.ixvaren.R;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPersonalPageBinding implements ViewBinding {
  /**
   * rootView is reached only through getRoot, which returns it already typed as FrameLayout, so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final LinearLayout linFans;

  @NonNull
  public final LinearLayout linFollow;

  @NonNull
  public final ShapeLinearLayout linMore;

  @NonNull
  public final LinearLayoutCompat linMsgAndFollow;

  @NonNull
  public final LinearLayout linRoot;

  @NonNull
  public final LinearLayout llPai;

  @NonNull
  public final TitleBar matchTitle;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final LinearLayout relNack;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ShapeTextView tvBlock;

  @NonNull
  public final ShapeTextView tvEdit;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final ShapeTextView tvFollow;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final ShapeTextView tvHalfPB;

  @NonNull
  public final ShapeTextView tvITRA;

  @NonNull
  public final ShapeTextView tvMaraPB;

  @NonNull
  public final ShapeTextView tvRegin;

  @NonNull
  public final ShapeTextView tvReport;

  @NonNull
  public final ShapeTextView tvSenMsg;

  @NonNull
  public final ShapeTextView tvSex;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvTotalPai;

  @NonNull
  public final RelativeLayout txLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameter order must match the argument list in bind exactly. Ten parameters are
   * ShapeTextView and six are TextView, so swapping two of the same type still compiles but binds
   * the wrong views.
   */
  private ActivityPersonalPageBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull LinearLayout linFans,
      @NonNull LinearLayout linFollow, @NonNull ShapeLinearLayout linMore,
      @NonNull LinearLayoutCompat linMsgAndFollow, @NonNull LinearLayout linRoot,
      @NonNull LinearLayout llPai, @NonNull TitleBar matchTitle, @NonNull TextView nameView,
      @NonNull LinearLayout relNack, @NonNull TabLayout tabs, @NonNull ShapeTextView tvBlock,
      @NonNull ShapeTextView tvEdit, @NonNull TextView tvFansNum, @NonNull ShapeTextView tvFollow,
      @NonNull TextView tvFollowNum, @NonNull ShapeTextView tvHalfPB,
      @NonNull ShapeTextView tvITRA, @NonNull ShapeTextView tvMaraPB,
      @NonNull ShapeTextView tvRegin, @NonNull ShapeTextView tvReport,
      @NonNull ShapeTextView tvSenMsg, @NonNull ShapeTextView tvSex, @NonNull TextView tvSign,
      @NonNull TextView tvTotalDistance, @NonNull TextView tvTotalPai,
      @NonNull RelativeLayout txLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.linFans = linFans;
    this.linFollow = linFollow;
    this.linMore = linMore;
    this.linMsgAndFollow = linMsgAndFollow;
    this.linRoot = linRoot;
    this.llPai = llPai;
    this.matchTitle = matchTitle;
    this.nameView = nameView;
    this.relNack = relNack;
    this.tabs = tabs;
    this.tvBlock = tvBlock;
    this.tvEdit = tvEdit;
    this.tvFansNum = tvFansNum;
    this.tvFollow = tvFollow;
    this.tvFollowNum = tvFollowNum;
    this.tvHalfPB = tvHalfPB;
    this.tvITRA = tvITRA;
    this.tvMaraPB = tvMaraPB;
    this.tvRegin = tvRegin;
    this.tvReport = tvReport;
    this.tvSenMsg = tvSenMsg;
    this.tvSex = tvSex;
    this.tvSign = tvSign;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTotalPai = tvTotalPai;
    this.txLayout = txLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout parameters, and the view is attached
    // separately below. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_personal_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.avatarView;
      // findChildViewById is generic and takes its type from this variable. A view with this id
      // but of an unrelated class therefore throws ClassCastException on the assignment instead of
      // giving null.
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.linFans;
      LinearLayout linFans = ViewBindings.findChildViewById(rootView, id);
      if (linFans == null) {
        break missingId;
      }

      id = R.id.linFollow;
      LinearLayout linFollow = ViewBindings.findChildViewById(rootView, id);
      if (linFollow == null) {
        break missingId;
      }

      id = R.id.linMore;
      ShapeLinearLayout linMore = ViewBindings.findChildViewById(rootView, id);
      if (linMore == null) {
        break missingId;
      }

      id = R.id.linMsgAndFollow;
      // LinearLayoutCompat does not extend LinearLayout, so a plain LinearLayout under this id
      // fails the assignment with ClassCastException.
      LinearLayoutCompat linMsgAndFollow = ViewBindings.findChildViewById(rootView, id);
      if (linMsgAndFollow == null) {
        break missingId;
      }

      id = R.id.linRoot;
      // linRoot is searched among the descendants of rootView, never rootView itself. It is
      // therefore a different view from the FrameLayout that getRoot returns.
      LinearLayout linRoot = ViewBindings.findChildViewById(rootView, id);
      if (linRoot == null) {
        break missingId;
      }

      // The resource id is ll_pai while the field is llPai, so a search for one name does not find
      // the other.
      id = R.id.ll_pai;
      LinearLayout llPai = ViewBindings.findChildViewById(rootView, id);
      if (llPai == null) {
        break missingId;
      }

      id = R.id.matchTitle;
      TitleBar matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.relNack;
      LinearLayout relNack = ViewBindings.findChildViewById(rootView, id);
      if (relNack == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvBlock;
      ShapeTextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      ShapeTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvFansNum;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      ShapeTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvFollowNum;
      TextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tvHalfPB;
      ShapeTextView tvHalfPB = ViewBindings.findChildViewById(rootView, id);
      if (tvHalfPB == null) {
        break missingId;
      }

      id = R.id.tvITRA;
      ShapeTextView tvITRA = ViewBindings.findChildViewById(rootView, id);
      if (tvITRA == null) {
        break missingId;
      }

      id = R.id.tvMaraPB;
      ShapeTextView tvMaraPB = ViewBindings.findChildViewById(rootView, id);
      if (tvMaraPB == null) {
        break missingId;
      }

      id = R.id.tvRegin;
      ShapeTextView tvRegin = ViewBindings.findChildViewById(rootView, id);
      if (tvRegin == null) {
        break missingId;
      }

      id = R.id.tvReport;
      ShapeTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvSenMsg;
      ShapeTextView tvSenMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSenMsg == null) {
        break missingId;
      }

      id = R.id.tvSex;
      ShapeTextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tvTotalDistance;
      TextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tvTotalPai;
      TextView tvTotalPai = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPai == null) {
        break missingId;
      }

      id = R.id.txLayout;
      // The element with this id must be a RelativeLayout or a subclass of it, or this assignment
      // throws ClassCastException rather than reporting a missing id.
      RelativeLayout txLayout = ViewBindings.findChildViewById(rootView, id);
      if (txLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // viewPager is searched last, so when it alone is absent, every earlier lookup has already
      // run before the throw.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all 28 lookups succeed. bind given a root
      // of another class therefore fails with ClassCastException once every child has been found,
      // not before.
      return new ActivityPersonalPageBinding((FrameLayout) rootView, avatarView, linFans, linFollow,
          linMore, linMsgAndFollow, linRoot, llPai, matchTitle, nameView, relNack, tabs, tvBlock,
          tvEdit, tvFansNum, tvFollow, tvFollowNum, tvHalfPB, tvITRA, tvMaraPB, tvRegin, tvReport,
          tvSenMsg, tvSex, tvSign, tvTotalDistance, tvTotalPai, txLayout, viewPager);
    }
    // Example: if every view is present except tvSex, id still holds R.id.tvSex here and the
    // exception names tvSex. tvSign through viewPager are never searched, even if they are also
    // absent, so fixing one missing id can reveal the next on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
