/*
 * Binds dialog_album_picker_layout, exposing its ShapeRelativeLayout root and fifteen children:
 * five WheelViews, four LinearLayouts, three TextViews and three plain Views. inflate creates the
 * tree, and bind resolves each child by id in declaration order, building the binding only when
 * all fifteen are present. The fields are final and set once, so a caller that needs a different
 * tree must bind again. A layout change that removes any of these ids makes bind throw with that
 * id's resource name.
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

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.hjq.shape.layout.ShapeRelativeLayout;

public final class DialogAlbumPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final TextView jinRuBt;

  @NonNull
  public final LinearLayout linBagView;

  @NonNull
  public final LinearLayout linDateSel;

  @NonNull
  public final LinearLayout linTimeSel;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final TextView tvDateSel;

  @NonNull
  public final TextView tvTimeSel;

  /**
   * Typed as plain View, so bind accepts any view class under this id, as it also does for
   * viewRed1 and viewRed2; no cast can fail for these three.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewRed1;

  @NonNull
  public final View viewRed2;

  /**
   * The five WheelView fields are stored as found and are not configured anywhere in this class.
   */
  @NonNull
  public final WheelView wheelViewDay;

  @NonNull
  public final WheelView wheelViewHour;

  @NonNull
  public final WheelView wheelViewMinute;

  @NonNull
  public final WheelView wheelViewMonth;

  @NonNull
  public final WheelView wheelViewYear;

  /**
   * Sixteen parameters are passed by position. The order here and in the call at the end of bind
   * must stay aligned, because several adjacent parameters share a type and a swap would still
   * compile.
   */
  private DialogAlbumPickerLayoutBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull TextView jinRuBt, @NonNull LinearLayout linBagView,
      @NonNull LinearLayout linDateSel, @NonNull LinearLayout linTimeSel,
      @NonNull LinearLayout linTitle, @NonNull TextView tvDateSel, @NonNull TextView tvTimeSel,
      @NonNull View view, @NonNull View viewRed1, @NonNull View viewRed2,
      @NonNull WheelView wheelViewDay, @NonNull WheelView wheelViewHour,
      @NonNull WheelView wheelViewMinute, @NonNull WheelView wheelViewMonth,
      @NonNull WheelView wheelViewYear) {
    this.rootView = rootView;
    this.jinRuBt = jinRuBt;
    this.linBagView = linBagView;
    this.linDateSel = linDateSel;
    this.linTimeSel = linTimeSel;
    this.linTitle = linTitle;
    this.tvDateSel = tvDateSel;
    this.tvTimeSel = tvTimeSel;
    this.view = view;
    this.viewRed1 = viewRed1;
    this.viewRed2 = viewRed2;
    this.wheelViewDay = wheelViewDay;
    this.wheelViewHour = wheelViewHour;
    this.wheelViewMinute = wheelViewMinute;
    this.wheelViewMonth = wheelViewMonth;
    this.wheelViewYear = wheelViewYear;
  }

  @NonNull
  @Override
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlbumPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; the root is added to it by addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_album_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumPickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order the fields are declared, and only the first missing id in this
    // order is reported. For example, with both tvDateSel and wheelViewYear absent, the message
    // names tvDateSel.
    missingId: {
      id = R.id.jinRuBt;
      TextView jinRuBt = ViewBindings.findChildViewById(rootView, id);
      if (jinRuBt == null) {
        break missingId;
      }

      id = R.id.linBagView;
      LinearLayout linBagView = ViewBindings.findChildViewById(rootView, id);
      if (linBagView == null) {
        break missingId;
      }

      id = R.id.linDateSel;
      LinearLayout linDateSel = ViewBindings.findChildViewById(rootView, id);
      if (linDateSel == null) {
        break missingId;
      }

      id = R.id.linTimeSel;
      LinearLayout linTimeSel = ViewBindings.findChildViewById(rootView, id);
      if (linTimeSel == null) {
        break missingId;
      }

      id = R.id.linTitle;
      LinearLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.tvDateSel;
      TextView tvDateSel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSel == null) {
        break missingId;
      }

      id = R.id.tvTimeSel;
      TextView tvTimeSel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSel == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewRed1;
      View viewRed1 = ViewBindings.findChildViewById(rootView, id);
      if (viewRed1 == null) {
        break missingId;
      }

      id = R.id.viewRed2;
      View viewRed2 = ViewBindings.findChildViewById(rootView, id);
      if (viewRed2 == null) {
        break missingId;
      }

      id = R.id.wheelViewDay;
      // For each wheel lookup the WheelView local type means a view of another class under that id
      // throws ClassCastException rather than being reported missing.
      WheelView wheelViewDay = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewDay == null) {
        break missingId;
      }

      id = R.id.wheelViewHour;
      WheelView wheelViewHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewHour == null) {
        break missingId;
      }

      id = R.id.wheelViewMinute;
      WheelView wheelViewMinute = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewMinute == null) {
        break missingId;
      }

      id = R.id.wheelViewMonth;
      WheelView wheelViewMonth = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewMonth == null) {
        break missingId;
      }

      id = R.id.wheelViewYear;
      WheelView wheelViewYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewYear == null) {
        break missingId;
      }

      // All fifteen locals are non-null by this point; the root must be a ShapeRelativeLayout or
      // this cast throws ClassCastException.
      return new DialogAlbumPickerLayoutBinding((ShapeRelativeLayout) rootView, jinRuBt,
          linBagView, linDateSel, linTimeSel, linTitle, tvDateSel, tvTimeSel, view, viewRed1,
          viewRed2, wheelViewDay, wheelViewHour, wheelViewMinute, wheelViewMonth, wheelViewYear);
    }
    // id holds the last id assigned before the break, which is the missing one, and
    // getResourceName gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
