/*
 * Binds the activity_setting_page layout, whose root is a LinearLayout, to seventeen typed child
 * views. inflate creates the tree and passes the root to bind. bind looks up each child by id in a
 * fixed order and passes the results to the private constructor. The binding keeps the root
 * privately and exposes it through getRoot. If any child is missing, bind throws a
 * NullPointerException naming the first missing id, and no binding is returned.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeRadioGroup;
import com.hjq.shape.view.ShapeCheckBox;
import com.hjq.shape.view.ShapeRadioButton;

public final class ActivitySettingPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the other LinearLayout fields below share one type. Only their position in the
   * constructor call tells them apart.
   */
  @NonNull
  public final LinearLayout bangDingWeiXinLayout;

  @NonNull
  public final ShapeCheckBox checkboxAutoSwitchMapType;

  @NonNull
  public final LinearLayout linChangePhone;

  @NonNull
  public final LinearLayout linearMapType;

  @NonNull
  public final LinearLayout qingChuHuanCunLayout;

  @NonNull
  public final ShapeRadioButton radioBtnMapTypeDomestic;

  @NonNull
  public final ShapeRadioButton radioBtnMapTypeForeign;

  /**
   * The group and its two ShapeRadioButton children are bound as separate fields. Each is found by
   * its own id anywhere under the root, so their nesting in the layout does not matter here.
   */
  @NonNull
  public final ShapeRadioGroup radioGroupMapType;

  @NonNull
  public final LinearLayout sheZhiMiMaLayout;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final LinearLayout tongYongLayout;

  @NonNull
  public final TextView tvChangePhone;

  @NonNull
  public final TextView txtCacheSize;

  @NonNull
  public final TextView wxName;

  @NonNull
  public final LinearLayout yuYanLayout;

  @NonNull
  public final LinearLayout zhanHaoSheZhiLayout;

  @NonNull
  public final LinearLayout zhuXiaoZhangHaoLayout;

  /**
   * Nine parameters are LinearLayout and four are TextView. Swapping two same-typed arguments
   * still compiles, but it silently binds the wrong view, so parameter order and the call in bind
   * must change together.
   */
  private ActivitySettingPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bangDingWeiXinLayout,
      @NonNull ShapeCheckBox checkboxAutoSwitchMapType, @NonNull LinearLayout linChangePhone,
      @NonNull LinearLayout linearMapType, @NonNull LinearLayout qingChuHuanCunLayout,
      @NonNull ShapeRadioButton radioBtnMapTypeDomestic,
      @NonNull ShapeRadioButton radioBtnMapTypeForeign, @NonNull ShapeRadioGroup radioGroupMapType,
      @NonNull LinearLayout sheZhiMiMaLayout, @NonNull TitleBar title,
      @NonNull LinearLayout tongYongLayout, @NonNull TextView tvChangePhone,
      @NonNull TextView txtCacheSize, @NonNull TextView wxName, @NonNull LinearLayout yuYanLayout,
      @NonNull LinearLayout zhanHaoSheZhiLayout, @NonNull LinearLayout zhuXiaoZhangHaoLayout) {
    this.rootView = rootView;
    this.bangDingWeiXinLayout = bangDingWeiXinLayout;
    this.checkboxAutoSwitchMapType = checkboxAutoSwitchMapType;
    this.linChangePhone = linChangePhone;
    this.linearMapType = linearMapType;
    this.qingChuHuanCunLayout = qingChuHuanCunLayout;
    this.radioBtnMapTypeDomestic = radioBtnMapTypeDomestic;
    this.radioBtnMapTypeForeign = radioBtnMapTypeForeign;
    this.radioGroupMapType = radioGroupMapType;
    this.sheZhiMiMaLayout = sheZhiMiMaLayout;
    this.title = title;
    this.tongYongLayout = tongYongLayout;
    this.tvChangePhone = tvChangePhone;
    this.txtCacheSize = txtCacheSize;
    this.wxName = wxName;
    this.yuYanLayout = yuYanLayout;
    this.zhanHaoSheZhiLayout = zhanHaoSheZhiLayout;
    this.zhuXiaoZhangHaoLayout = zhuXiaoZhangHaoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, not parent. Supplying
    // parent still lets the root receive layout params from it.
    View root = inflater.inflate(R.layout.activity_setting_page, parent, false);
    // When true, parent must not be null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to that lookup's id. Only the first gap in
    // the order below is reported. For example, with both title and wxName absent, the message
    // names title.
    missingId: {
      id = R.id.bangDingWeiXinLayout;
      LinearLayout bangDingWeiXinLayout = ViewBindings.findChildViewById(rootView, id);
      if (bangDingWeiXinLayout == null) {
        break missingId;
      }

      id = R.id.checkboxAutoSwitchMapType;
      ShapeCheckBox checkboxAutoSwitchMapType = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAutoSwitchMapType == null) {
        break missingId;
      }

      id = R.id.linChangePhone;
      LinearLayout linChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (linChangePhone == null) {
        break missingId;
      }

      id = R.id.linearMapType;
      LinearLayout linearMapType = ViewBindings.findChildViewById(rootView, id);
      if (linearMapType == null) {
        break missingId;
      }

      id = R.id.qingChuHuanCunLayout;
      LinearLayout qingChuHuanCunLayout = ViewBindings.findChildViewById(rootView, id);
      if (qingChuHuanCunLayout == null) {
        break missingId;
      }

      id = R.id.radioBtnMapTypeDomestic;
      ShapeRadioButton radioBtnMapTypeDomestic = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnMapTypeDomestic == null) {
        break missingId;
      }

      id = R.id.radioBtnMapTypeForeign;
      ShapeRadioButton radioBtnMapTypeForeign = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnMapTypeForeign == null) {
        break missingId;
      }

      id = R.id.radioGroupMapType;
      ShapeRadioGroup radioGroupMapType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupMapType == null) {
        break missingId;
      }

      id = R.id.sheZhiMiMaLayout;
      LinearLayout sheZhiMiMaLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheZhiMiMaLayout == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, not the root view
      // itself, so this id must sit on a child.
      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tongYongLayout;
      LinearLayout tongYongLayout = ViewBindings.findChildViewById(rootView, id);
      if (tongYongLayout == null) {
        break missingId;
      }

      id = R.id.tvChangePhone;
      TextView tvChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhone == null) {
        break missingId;
      }

      id = R.id.txtCacheSize;
      TextView txtCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (txtCacheSize == null) {
        break missingId;
      }

      id = R.id.wxName;
      TextView wxName = ViewBindings.findChildViewById(rootView, id);
      if (wxName == null) {
        break missingId;
      }

      id = R.id.yuYanLayout;
      LinearLayout yuYanLayout = ViewBindings.findChildViewById(rootView, id);
      if (yuYanLayout == null) {
        break missingId;
      }

      id = R.id.zhanHaoSheZhiLayout;
      LinearLayout zhanHaoSheZhiLayout = ViewBindings.findChildViewById(rootView, id);
      if (zhanHaoSheZhiLayout == null) {
        break missingId;
      }

      id = R.id.zhuXiaoZhangHaoLayout;
      LinearLayout zhuXiaoZhangHaoLayout = ViewBindings.findChildViewById(rootView, id);
      if (zhuXiaoZhangHaoLayout == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySettingPageBinding((LinearLayout) rootView, bangDingWeiXinLayout,
          checkboxAutoSwitchMapType, linChangePhone, linearMapType, qingChuHuanCunLayout,
          radioBtnMapTypeDomestic, radioBtnMapTypeForeign, radioGroupMapType, sheZhiMiMaLayout,
          title, tongYongLayout, tvChangePhone, txtCacheSize, wxName, yuYanLayout,
          zhanHaoSheZhiLayout, zhuXiaoZhangHaoLayout);
    }
    // Reached only through a break. The numeric id is converted to its resource name so the
    // exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
