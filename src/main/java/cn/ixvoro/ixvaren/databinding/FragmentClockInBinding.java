/*
 * Builds typed references to the views of the fragment_clock_in layout, whose root is a
 * RelativeLayout holding layouts, buttons, text views, cards, a list and a ViewFlipper. An inflate
 * overload inflates the layout and hands its root to bind, or bind can be called on an existing
 * tree. bind looks up each id in turn and either constructs the binding with every reference set
 * or throws, naming the first id it failed to find.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeTextView;

/**
 * All fields are final and set once in the private constructor, so the binding always reflects the
 * tree passed to bind.
 */
public final class FragmentClockInBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot; bind casts it to RelativeLayout only after
   * all lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageButton btnAllowBgRunHint;

  @NonNull
  public final TextView clockBt;

  @NonNull
  public final LinearLayout clockLayout;

  @NonNull
  public final TextView followBt;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linearAllowBgRun;

  @NonNull
  public final CardView listbiao;

  @NonNull
  public final TextView nameAndIDText;

  @NonNull
  public final CardView noticLayout;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final RecyclerView recyclerClockIn;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ShapeTextView tvLocationTip;

  @NonNull
  public final TextView txtAllowBgRun;

  @NonNull
  public final TextView txtMatchDuration;

  @NonNull
  public final TextView txtPackagePlayerName;

  @NonNull
  public final TextView txtRefreshTime;

  @NonNull
  public final ViewFlipper vfNotice;

  /**
   * Private, so bind is the only way to build an instance, and it passes only references it has
   * confirmed are non-null.
   */
  private FragmentClockInBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ImageButton btnAllowBgRunHint,
      @NonNull TextView clockBt, @NonNull LinearLayout clockLayout, @NonNull TextView followBt,
      @NonNull LinearLayout followLayout, @NonNull ImageView image,
      @NonNull LinearLayout linearAllowBgRun, @NonNull CardView listbiao,
      @NonNull TextView nameAndIDText, @NonNull CardView noticLayout, @NonNull TextView rankText,
      @NonNull RecyclerView recyclerClockIn, @NonNull LinearLayout topLayout,
      @NonNull ShapeTextView tvLocationTip, @NonNull TextView txtAllowBgRun,
      @NonNull TextView txtMatchDuration, @NonNull TextView txtPackagePlayerName,
      @NonNull TextView txtRefreshTime, @NonNull ViewFlipper vfNotice) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnAllowBgRunHint = btnAllowBgRunHint;
    this.clockBt = clockBt;
    this.clockLayout = clockLayout;
    this.followBt = followBt;
    this.followLayout = followLayout;
    this.image = image;
    this.linearAllowBgRun = linearAllowBgRun;
    this.listbiao = listbiao;
    this.nameAndIDText = nameAndIDText;
    this.noticLayout = noticLayout;
    this.rankText = rankText;
    this.recyclerClockIn = recyclerClockIn;
    this.topLayout = topLayout;
    this.tvLocationTip = tvLocationTip;
    this.txtAllowBgRun = txtAllowBgRun;
    this.txtMatchDuration = txtMatchDuration;
    this.txtPackagePlayerName = txtPackagePlayerName;
    this.txtRefreshTime = txtRefreshTime;
    this.vfNotice = vfNotice;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so no parent layout parameters are applied and nothing is
   * attached.
   */
  @NonNull
  public static FragmentClockInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, since attaching calls addView on
   * parent.
   */
  @NonNull
  public static FragmentClockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and the
    // layout's own root comes back; the explicit addView below does the attach.
    View root = inflater.inflate(R.layout.fragment_clock_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Checks the ids in the order written and stops at the first one missing, so only that id
   * appears in the error even if others are also absent.
   */
  @NonNull
  public static FragmentClockInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: any failed lookup breaks out with id still set to the failed id, skipping
    // the return and reaching the exception after the block.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnAllowBgRunHint;
      ImageButton btnAllowBgRunHint = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowBgRunHint == null) {
        break missingId;
      }

      id = R.id.clockBt;
      TextView clockBt = ViewBindings.findChildViewById(rootView, id);
      if (clockBt == null) {
        break missingId;
      }

      id = R.id.clockLayout;
      LinearLayout clockLayout = ViewBindings.findChildViewById(rootView, id);
      if (clockLayout == null) {
        break missingId;
      }

      id = R.id.followBt;
      TextView followBt = ViewBindings.findChildViewById(rootView, id);
      if (followBt == null) {
        break missingId;
      }

      id = R.id.followLayout;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linearAllowBgRun;
      LinearLayout linearAllowBgRun = ViewBindings.findChildViewById(rootView, id);
      if (linearAllowBgRun == null) {
        break missingId;
      }

      id = R.id.listbiao;
      CardView listbiao = ViewBindings.findChildViewById(rootView, id);
      if (listbiao == null) {
        break missingId;
      }

      id = R.id.nameAndIDText;
      TextView nameAndIDText = ViewBindings.findChildViewById(rootView, id);
      if (nameAndIDText == null) {
        break missingId;
      }

      id = R.id.noticLayout;
      CardView noticLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticLayout == null) {
        break missingId;
      }

      id = R.id.rankText;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.recyclerClockIn;
      RecyclerView recyclerClockIn = ViewBindings.findChildViewById(rootView, id);
      if (recyclerClockIn == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvLocationTip;
      ShapeTextView tvLocationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTip == null) {
        break missingId;
      }

      id = R.id.txtAllowBgRun;
      TextView txtAllowBgRun = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowBgRun == null) {
        break missingId;
      }

      id = R.id.txtMatchDuration;
      TextView txtMatchDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchDuration == null) {
        break missingId;
      }

      id = R.id.txtPackagePlayerName;
      TextView txtPackagePlayerName = ViewBindings.findChildViewById(rootView, id);
      if (txtPackagePlayerName == null) {
        break missingId;
      }

      id = R.id.txtRefreshTime;
      TextView txtRefreshTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRefreshTime == null) {
        break missingId;
      }

      id = R.id.vfNotice;
      ViewFlipper vfNotice = ViewBindings.findChildViewById(rootView, id);
      if (vfNotice == null) {
        break missingId;
      }

      // Reached only when all 20 lookups succeeded; the root cast happens only here, so a root of
      // the wrong type throws ClassCastException only after every child was found.
      return new FragmentClockInBinding((RelativeLayout) rootView, bottomLayout, btnAllowBgRunHint,
          clockBt, clockLayout, followBt, followLayout, image, linearAllowBgRun, listbiao,
          nameAndIDText, noticLayout, rankText, recyclerClockIn, topLayout, tvLocationTip,
          txtAllowBgRun, txtMatchDuration, txtPackagePlayerName, txtRefreshTime, vfNotice);
    }
    // Converts the failed id into its full resource name, of the form package:id/entry, so a
    // missing list would be reported with a name ending in id/recyclerClockIn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so no caller ever holds a binding with unset views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
