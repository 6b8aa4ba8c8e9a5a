/*
 * Binds the views of the item_saishi_detail layout to typed fields, so callers reach them without
 * repeated lookups. Callers either use one of the inflate overloads, which always end in bind, or
 * pass an already inflated view straight to bind. bind finds twenty-five child views by id in a
 * fixed order and casts the root to ShapeRelativeLayout. It throws a NullPointerException naming
 * the first id it cannot find, so a partly filled binding is never returned.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.google.android.flexbox.FlexboxLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;

public final class ItemSaishiDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the narrower ShapeRelativeLayout type, so callers
   * get that type without casting.
   */
  @NonNull
  private final ShapeRelativeLayout rootView;

  /**
   * Each public field below is found under the root by bind and assigned once by the constructor.
   * On any binding that bind returns, none of them is null.
   */
  @NonNull
  public final TextView biaoJiTextView;

  @NonNull
  public final TextView canSaiRenText;

  @NonNull
  public final TextView chengJiText;

  @NonNull
  public final LinearLayout chengjiLayout;

  @NonNull
  public final LinearLayout geRenChengJiLayout;

  @NonNull
  public final TextView haoMaBuText;

  @NonNull
  public final ImageView ivGameTagIcon;

  @NonNull
  public final TextView lianSaiJiFen;

  @NonNull
  public final TextView qiangTime;

  @NonNull
  public final RelativeLayout relGameTag;

  @NonNull
  public final TextView saiShiName;

  @NonNull
  public final TextView taoCan;

  @NonNull
  public final ImageView teamImage;

  @NonNull
  public final LinearLayout teamLayout;

  @NonNull
  public final FlexboxLayout threeBtLayout;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final View view;

  @NonNull
  public final LinearLayout zhanDuiChengJiLayout;

  @NonNull
  public final TextView zhanDuiCjText;

  @NonNull
  public final TextView zhanDuiName;

  @NonNull
  public final RecyclerView zhanDuiRecyclerView;

  @NonNull
  public final TextView zuDuiBt;

  @NonNull
  public final TextView zuDuiContent;

  @NonNull
  public final TextView zuDuiTitle;

  @NonNull
  public final LinearLayout zuDuiWeiKaiShiLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument. It only
   * stores references and does no lookup or check of its own.
   */
  private ItemSaishiDetailBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull TextView biaoJiTextView, @NonNull TextView canSaiRenText,
      @NonNull TextView chengJiText, @NonNull LinearLayout chengjiLayout,
      @NonNull LinearLayout geRenChengJiLayout, @NonNull TextView haoMaBuText,
      @NonNull ImageView ivGameTagIcon, @NonNull TextView lianSaiJiFen, @NonNull TextView qiangTime,
      @NonNull RelativeLayout relGameTag, @NonNull TextView saiShiName, @NonNull TextView taoCan,
      @NonNull ImageView teamImage, @NonNull LinearLayout teamLayout,
      @NonNull FlexboxLayout threeBtLayout, @NonNull TextView tvRightName, @NonNull View view,
      @NonNull LinearLayout zhanDuiChengJiLayout, @NonNull TextView zhanDuiCjText,
      @NonNull TextView zhanDuiName, @NonNull RecyclerView zhanDuiRecyclerView,
      @NonNull TextView zuDuiBt, @NonNull TextView zuDuiContent, @NonNull TextView zuDuiTitle,
      @NonNull LinearLayout zuDuiWeiKaiShiLayout) {
    this.rootView = rootView;
    this.biaoJiTextView = biaoJiTextView;
    this.canSaiRenText = canSaiRenText;
    this.chengJiText = chengJiText;
    this.chengjiLayout = chengjiLayout;
    this.geRenChengJiLayout = geRenChengJiLayout;
    this.haoMaBuText = haoMaBuText;
    this.ivGameTagIcon = ivGameTagIcon;
    this.lianSaiJiFen = lianSaiJiFen;
    this.qiangTime = qiangTime;
    this.relGameTag = relGameTag;
    this.saiShiName = saiShiName;
    this.taoCan = taoCan;
    this.teamImage = teamImage;
    this.teamLayout = teamLayout;
    this.threeBtLayout = threeBtLayout;
    this.tvRightName = tvRightName;
    this.view = view;
    this.zhanDuiChengJiLayout = zhanDuiChengJiLayout;
    this.zhanDuiCjText = zhanDuiCjText;
    this.zhanDuiName = zhanDuiName;
    this.zhanDuiRecyclerView = zhanDuiRecyclerView;
    this.zuDuiBt = zuDuiBt;
    this.zuDuiContent = zuDuiContent;
    this.zuDuiTitle = zuDuiTitle;
    this.zuDuiWeiKaiShiLayout = zuDuiWeiKaiShiLayout;
  }

  /**
   * Returns the same object that was passed to bind, typed as ShapeRelativeLayout to satisfy
   * ViewBinding.
   */
  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_width and layout_height from the XML have no
   * parent to build LayoutParams against. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static ItemSaishiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params from it, while the attach flag given to
   * the inflater is always false. Attachment happens afterward with addView, so a true
   * attachToParent needs a non-null parent.
   */
  @NonNull
  public static ItemSaishiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_saishi_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if bind throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  /**
   * Builds the binding only if every required child is found. rootView must be this layout's root,
   * because the final step casts it to ShapeRelativeLayout and any other type throws
   * ClassCastException.
   */
  @NonNull
  public static ItemSaishiDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A failed lookup breaks out of the labeled block and skips the constructor call, leaving id
    // set to the id being looked up. The checks run in field order, so if both canSaiRenText and
    // zuDuiBt are missing, only canSaiRenText is reported.
    missingId: {
      id = R.id.biaoJiTextView;
      TextView biaoJiTextView = ViewBindings.findChildViewById(rootView, id);
      if (biaoJiTextView == null) {
        break missingId;
      }

      id = R.id.canSaiRenText;
      TextView canSaiRenText = ViewBindings.findChildViewById(rootView, id);
      if (canSaiRenText == null) {
        break missingId;
      }

      id = R.id.chengJiText;
      TextView chengJiText = ViewBindings.findChildViewById(rootView, id);
      if (chengJiText == null) {
        break missingId;
      }

      id = R.id.chengjiLayout;
      LinearLayout chengjiLayout = ViewBindings.findChildViewById(rootView, id);
      if (chengjiLayout == null) {
        break missingId;
      }

      id = R.id.geRenChengJiLayout;
      LinearLayout geRenChengJiLayout = ViewBindings.findChildViewById(rootView, id);
      if (geRenChengJiLayout == null) {
        break missingId;
      }

      id = R.id.haoMaBuText;
      TextView haoMaBuText = ViewBindings.findChildViewById(rootView, id);
      if (haoMaBuText == null) {
        break missingId;
      }

      id = R.id.ivGameTagIcon;
      ImageView ivGameTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameTagIcon == null) {
        break missingId;
      }

      id = R.id.lianSaiJiFen;
      TextView lianSaiJiFen = ViewBindings.findChildViewById(rootView, id);
      if (lianSaiJiFen == null) {
        break missingId;
      }

      id = R.id.qiangTime;
      TextView qiangTime = ViewBindings.findChildViewById(rootView, id);
      if (qiangTime == null) {
        break missingId;
      }

      id = R.id.relGameTag;
      RelativeLayout relGameTag = ViewBindings.findChildViewById(rootView, id);
      if (relGameTag == null) {
        break missingId;
      }

      id = R.id.saiShiName;
      TextView saiShiName = ViewBindings.findChildViewById(rootView, id);
      if (saiShiName == null) {
        break missingId;
      }

      id = R.id.taoCan;
      TextView taoCan = ViewBindings.findChildViewById(rootView, id);
      if (taoCan == null) {
        break missingId;
      }

      id = R.id.teamImage;
      ImageView teamImage = ViewBindings.findChildViewById(rootView, id);
      if (teamImage == null) {
        break missingId;
      }

      id = R.id.teamLayout;
      LinearLayout teamLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamLayout == null) {
        break missingId;
      }

      id = R.id.threeBtLayout;
      FlexboxLayout threeBtLayout = ViewBindings.findChildViewById(rootView, id);
      if (threeBtLayout == null) {
        break missingId;
      }

      id = R.id.tvRightName;
      TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.zhanDuiChengJiLayout;
      LinearLayout zhanDuiChengJiLayout = ViewBindings.findChildViewById(rootView, id);
      if (zhanDuiChengJiLayout == null) {
        break missingId;
      }

      id = R.id.zhanDuiCjText;
      TextView zhanDuiCjText = ViewBindings.findChildViewById(rootView, id);
      if (zhanDuiCjText == null) {
        break missingId;
      }

      id = R.id.zhanDuiName;
      TextView zhanDuiName = ViewBindings.findChildViewById(rootView, id);
      if (zhanDuiName == null) {
        break missingId;
      }

      id = R.id.zhanDuiRecyclerView;
      RecyclerView zhanDuiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (zhanDuiRecyclerView == null) {
        break missingId;
      }

      id = R.id.zuDuiBt;
      TextView zuDuiBt = ViewBindings.findChildViewById(rootView, id);
      if (zuDuiBt == null) {
        break missingId;
      }

      id = R.id.zuDuiContent;
      TextView zuDuiContent = ViewBindings.findChildViewById(rootView, id);
      if (zuDuiContent == null) {
        break missingId;
      }

      id = R.id.zuDuiTitle;
      TextView zuDuiTitle = ViewBindings.findChildViewById(rootView, id);
      if (zuDuiTitle == null) {
        break missingId;
      }

      id = R.id.zuDuiWeiKaiShiLayout;
      LinearLayout zuDuiWeiKaiShiLayout = ViewBindings.findChildViewById(rootView, id);
      if (zuDuiWeiKaiShiLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed. The cast comes after the id checks, so
      // a missing child is reported before a wrong root type would be.
      return new ItemSaishiDetailBinding((ShapeRelativeLayout) rootView, biaoJiTextView,
          canSaiRenText, chengJiText, chengjiLayout, geRenChengJiLayout, haoMaBuText, ivGameTagIcon,
          lianSaiJiFen, qiangTime, relGameTag, saiShiName, taoCan, teamImage, teamLayout,
          threeBtLayout, tvRightName, view, zhanDuiChengJiLayout, zhanDuiCjText, zhanDuiName,
          zhanDuiRecyclerView, zuDuiBt, zuDuiContent, zuDuiTitle, zuDuiWeiKaiShiLayout);
    }
    // Runs only after a break, so id is the one that failed. getResourceName turns the integer
    // into its package:type/entry name for a readable message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
