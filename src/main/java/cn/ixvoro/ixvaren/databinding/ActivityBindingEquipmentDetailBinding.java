/*
 * Wraps the activity_binding_equipment_detail layout, rooted in a RelativeLayout, in an object
 * holding thirteen child views found by id. inflate builds the tree and passes its root to bind.
 * bind searches for each id in a fixed order and either constructs the binding with every view or
 * throws, naming the first id it could not find. All fields are final and set only through the
 * private constructor, so a binding never holds a missing view.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

public final class ActivityBindingEquipmentDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView Image1;

  @NonNull
  public final ImageView Image2;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * dot1, dot2 and dot3 are typed only as View, so the layout may use any widget class for them,
   * and callers get no narrower type without a cast.
   */
  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  @NonNull
  public final LinearLayout jieBangLayout;

  @NonNull
  public final ImageView jieChuLianJie;

  @NonNull
  public final Button lianJieBt;

  @NonNull
  public final ImageView shouDongTongBu;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TitleBar titleWebView;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   * The arguments arrive in the same order as the fields.
   */
  private ActivityBindingEquipmentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView Image1, @NonNull ImageView Image2, @NonNull LinearLayout contentLayout,
      @NonNull View dot1, @NonNull View dot2, @NonNull View dot3,
      @NonNull LinearLayout jieBangLayout, @NonNull ImageView jieChuLianJie,
      @NonNull Button lianJieBt, @NonNull ImageView shouDongTongBu, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TitleBar titleWebView) {
    this.rootView = rootView;
    this.Image1 = Image1;
    this.Image2 = Image2;
    this.contentLayout = contentLayout;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.jieBangLayout = jieBangLayout;
    this.jieChuLianJie = jieChuLianJie;
    this.lianJieBt = lianJieBt;
    this.shouDongTongBu = shouDongTongBu;
    this.text1 = text1;
    this.text2 = text2;
    this.titleWebView = titleWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindingEquipmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no parent-derived layout params and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindingEquipmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. The addView below attaches it only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_binding_equipment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindingEquipmentDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in a fixed order, and the first failure breaks out with id still holding
    // that view's id. For instance, a layout without lianJieBt passes the first eight lookups and
    // then reports lianJieBt.
    missingId: {
      id = R.id.Image1;
      ImageView Image1 = ViewBindings.findChildViewById(rootView, id);
      if (Image1 == null) {
        break missingId;
      }

      id = R.id.Image2;
      ImageView Image2 = ViewBindings.findChildViewById(rootView, id);
      if (Image2 == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.jieBangLayout;
      LinearLayout jieBangLayout = ViewBindings.findChildViewById(rootView, id);
      if (jieBangLayout == null) {
        break missingId;
      }

      id = R.id.jieChuLianJie;
      ImageView jieChuLianJie = ViewBindings.findChildViewById(rootView, id);
      if (jieChuLianJie == null) {
        break missingId;
      }

      id = R.id.lianJieBt;
      Button lianJieBt = ViewBindings.findChildViewById(rootView, id);
      if (lianJieBt == null) {
        break missingId;
      }

      id = R.id.shouDongTongBu;
      ImageView shouDongTongBu = ViewBindings.findChildViewById(rootView, id);
      if (shouDongTongBu == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.titleWebView;
      TitleBar titleWebView = ViewBindings.findChildViewById(rootView, id);
      if (titleWebView == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups returned a view. The cast requires the
      // layout's root to be a RelativeLayout and throws ClassCastException otherwise.
      return new ActivityBindingEquipmentDetailBinding((RelativeLayout) rootView, Image1, Image2,
          contentLayout, dot1, dot2, dot3, jieBangLayout, jieChuLianJie, lianJieBt, shouDongTongBu,
          text1, text2, titleWebView);
    }
    // This runs only after a break. getResourceName turns the integer id into its full resource
    // name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
