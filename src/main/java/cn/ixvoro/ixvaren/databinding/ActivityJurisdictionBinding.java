/*
 * Gives typed access to the views of the activity_jurisdiction layout, whose root must be a
 * LinearLayout. Both inflate methods end in bind, and bind can also be called directly on an
 * already inflated tree. bind looks up twenty-two views by id in a fixed order. Only when every
 * lookup succeeds does it pass them, with the root, to the private constructor, so a returned
 * instance never holds a null field. The first id that is not found aborts binding with an
 * exception that names it.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

public final class ActivityJurisdictionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button BtDingWei;

  @NonNull
  public final Button BtGaoHaoDian;

  @NonNull
  public final Button BtHouTaiRun;

  @NonNull
  public final Button BtHouTaiSetting;

  @NonNull
  public final Button BtXianZhi;

  @NonNull
  public final Button BtXuanFu;

  @NonNull
  public final Button btnOpenLocationService;

  @NonNull
  public final Button btnOpenNotification;

  @NonNull
  public final LinearLayout clLayout;

  @NonNull
  public final LinearLayout dingweiLayout;

  @NonNull
  public final LinearLayout gaoHaoDianLayout;

  @NonNull
  public final LinearLayout houTaiRunLayout;

  @NonNull
  public final LinearLayout houTaiRunSettingLayout;

  @NonNull
  public final LinearLayout llDianshiyouhua;

  @NonNull
  public final LinearLayout llTishi;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvTishi;

  /**
   * Declared and looked up as a Button. The field type, not the name prefix, decides which widget
   * class the layout must hold at this id; any other class makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final Button txtBatteryOptimizeOpened;

  @NonNull
  public final TextView txtLocationService;

  @NonNull
  public final TextView txtLocationServiceHint;

  @NonNull
  public final LinearLayout xiaomiLayout;

  @NonNull
  public final LinearLayout xuanfukuang;

  /**
   * Private, so bind is the only way to obtain an instance. It stores views that bind has already
   * null-checked, and its parameter order must match the argument order of the call at the end of
   * bind.
   */
  private ActivityJurisdictionBinding(@NonNull LinearLayout rootView, @NonNull Button BtDingWei,
      @NonNull Button BtGaoHaoDian, @NonNull Button BtHouTaiRun, @NonNull Button BtHouTaiSetting,
      @NonNull Button BtXianZhi, @NonNull Button BtXuanFu, @NonNull Button btnOpenLocationService,
      @NonNull Button btnOpenNotification, @NonNull LinearLayout clLayout,
      @NonNull LinearLayout dingweiLayout, @NonNull LinearLayout gaoHaoDianLayout,
      @NonNull LinearLayout houTaiRunLayout, @NonNull LinearLayout houTaiRunSettingLayout,
      @NonNull LinearLayout llDianshiyouhua, @NonNull LinearLayout llTishi,
      @NonNull TitleBar title, @NonNull TextView tvTishi,
      @NonNull Button txtBatteryOptimizeOpened, @NonNull TextView txtLocationService,
      @NonNull TextView txtLocationServiceHint, @NonNull LinearLayout xiaomiLayout,
      @NonNull LinearLayout xuanfukuang) {
    this.rootView = rootView;
    this.BtDingWei = BtDingWei;
    this.BtGaoHaoDian = BtGaoHaoDian;
    this.BtHouTaiRun = BtHouTaiRun;
    this.BtHouTaiSetting = BtHouTaiSetting;
    this.BtXianZhi = BtXianZhi;
    this.BtXuanFu = BtXuanFu;
    this.btnOpenLocationService = btnOpenLocationService;
    this.btnOpenNotification = btnOpenNotification;
    this.clLayout = clLayout;
    this.dingweiLayout = dingweiLayout;
    this.gaoHaoDianLayout = gaoHaoDianLayout;
    this.houTaiRunLayout = houTaiRunLayout;
    this.houTaiRunSettingLayout = houTaiRunSettingLayout;
    this.llDianshiyouhua = llDianshiyouhua;
    this.llTishi = llTishi;
    this.title = title;
    this.tvTishi = tvTishi;
    this.txtBatteryOptimizeOpened = txtBatteryOptimizeOpened;
    this.txtLocationService = txtLocationService;
    this.txtLocationServiceHint = txtLocationServiceHint;
    this.xiaomiLayout = xiaomiLayout;
    this.xuanfukuang = xuanfukuang;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout type; it is the same object that bind
   * received and cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For a tree with no parent: passes null and false, so the root gets no parent-derived layout
   * params and is not attached anywhere.
   */
  @NonNull
  public static ActivityJurisdictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach. parent is still passed so that the root's layout params
   * are created from it, and the root is added by hand below. attachToParent true requires a
   * non-null parent, because parent.addView would otherwise throw NullPointerException.
   */
  @NonNull
  public static ActivityJurisdictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_jurisdiction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if a view is missing, the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityJurisdictionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the id that failed.
    int id;
    // The labeled block serves as an early exit: any null lookup breaks to the throw below the
    // block, and the block itself can only end in the return.
    missingId: {
      // Lookups stop at the first miss. For example, if Bt_dingWei is found but Bt_GaoHaoDian is
      // not, id is left at R.id.Bt_GaoHaoDian and only that name is reported, even if later ids
      // are also missing.
      id = R.id.Bt_dingWei;
      // findChildViewById is generic, so a view that has this id but another class passes the null
      // check and then fails here with ClassCastException.
      Button BtDingWei = ViewBindings.findChildViewById(rootView, id);
      if (BtDingWei == null) {
        break missingId;
      }

      id = R.id.Bt_GaoHaoDian;
      Button BtGaoHaoDian = ViewBindings.findChildViewById(rootView, id);
      if (BtGaoHaoDian == null) {
        break missingId;
      }

      id = R.id.Bt_houTaiRun;
      Button BtHouTaiRun = ViewBindings.findChildViewById(rootView, id);
      if (BtHouTaiRun == null) {
        break missingId;
      }

      id = R.id.Bt_HouTaiSetting;
      Button BtHouTaiSetting = ViewBindings.findChildViewById(rootView, id);
      if (BtHouTaiSetting == null) {
        break missingId;
      }

      id = R.id.Bt_xianZhi;
      Button BtXianZhi = ViewBindings.findChildViewById(rootView, id);
      if (BtXianZhi == null) {
        break missingId;
      }

      id = R.id.Bt_xuanFu;
      Button BtXuanFu = ViewBindings.findChildViewById(rootView, id);
      if (BtXuanFu == null) {
        break missingId;
      }

      id = R.id.btnOpenLocationService;
      Button btnOpenLocationService = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLocationService == null) {
        break missingId;
      }

      id = R.id.btnOpenNotification;
      Button btnOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNotification == null) {
        break missingId;
      }

      id = R.id.cl_layout;
      LinearLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.dingweiLayout;
      LinearLayout dingweiLayout = ViewBindings.findChildViewById(rootView, id);
      if (dingweiLayout == null) {
        break missingId;
      }

      id = R.id.gaoHaoDian_Layout;
      LinearLayout gaoHaoDianLayout = ViewBindings.findChildViewById(rootView, id);
      if (gaoHaoDianLayout == null) {
        break missingId;
      }

      id = R.id.houTaiRunLayout;
      LinearLayout houTaiRunLayout = ViewBindings.findChildViewById(rootView, id);
      if (houTaiRunLayout == null) {
        break missingId;
      }

      id = R.id.houTaiRunSettingLayout;
      LinearLayout houTaiRunSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (houTaiRunSettingLayout == null) {
        break missingId;
      }

      id = R.id.ll_dianshiyouhua;
      LinearLayout llDianshiyouhua = ViewBindings.findChildViewById(rootView, id);
      if (llDianshiyouhua == null) {
        break missingId;
      }

      id = R.id.ll_tishi;
      LinearLayout llTishi = ViewBindings.findChildViewById(rootView, id);
      if (llTishi == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_tishi;
      TextView tvTishi = ViewBindings.findChildViewById(rootView, id);
      if (tvTishi == null) {
        break missingId;
      }

      id = R.id.txtBatteryOptimizeOpened;
      Button txtBatteryOptimizeOpened = ViewBindings.findChildViewById(rootView, id);
      if (txtBatteryOptimizeOpened == null) {
        break missingId;
      }

      id = R.id.txtLocationService;
      TextView txtLocationService = ViewBindings.findChildViewById(rootView, id);
      if (txtLocationService == null) {
        break missingId;
      }

      id = R.id.txtLocationServiceHint;
      TextView txtLocationServiceHint = ViewBindings.findChildViewById(rootView, id);
      if (txtLocationServiceHint == null) {
        break missingId;
      }

      id = R.id.xiaomiLayout;
      LinearLayout xiaomiLayout = ViewBindings.findChildViewById(rootView, id);
      if (xiaomiLayout == null) {
        break missingId;
      }

      id = R.id.xuanfukuang;
      LinearLayout xuanfukuang = ViewBindings.findChildViewById(rootView, id);
      if (xuanfukuang == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups return a view. The cast throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityJurisdictionBinding((LinearLayout) rootView, BtDingWei, BtGaoHaoDian,
          BtHouTaiRun, BtHouTaiSetting, BtXianZhi, BtXuanFu, btnOpenLocationService,
          btnOpenNotification, clLayout, dingweiLayout, gaoHaoDianLayout, houTaiRunLayout,
          houTaiRunSettingLayout, llDianshiyouhua, llTishi, title, tvTishi,
          txtBatteryOptimizeOpened, txtLocationService, txtLocationServiceHint, xiaomiLayout,
          xuanfukuang);
    }
    // Converts the numeric id into its readable resource name, of the form package:id/entry, so
    // the message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException. Any layout edit that removes or renames one of these ids
    // shows up here at bind time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
