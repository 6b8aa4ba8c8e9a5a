/*
 * Holds the three required views of the dialog_liushui_picker_layout layout under a CardView root:
 * the TextViews jinRuBt and quXiaoBt and a WheelView from the wheelview library. Inflation runs
 * through bind, which resolves each view by ID and builds the holder only when all three are
 * found.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public final class DialogLiushuiPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView jinRuBt;

  @NonNull
  public final TextView quXiaoBt;

  /**
   * Looked up by the ID wheel_view, which differs in form from this field name, so search for
   * wheel_view when tracing this view in the layout.
   */
  @NonNull
  public final WheelView wheelView;

  private DialogLiushuiPickerLayoutBinding(@NonNull CardView rootView, @NonNull TextView jinRuBt,
      @NonNull TextView quXiaoBt, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.jinRuBt = jinRuBt;
    this.quXiaoBt = quXiaoBt;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiushuiPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiushuiPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, and parent only supplies layout params.
    // Attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_liushui_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiushuiPickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jinRuBt;
      TextView jinRuBt = ViewBindings.findChildViewById(rootView, id);
      if (jinRuBt == null) {
        break missingId;
      }

      id = R.id.quXiaoBt;
      TextView quXiaoBt = ViewBindings.findChildViewById(rootView, id);
      if (quXiaoBt == null) {
        break missingId;
      }

      // If jinRuBt and quXiaoBt are found but this view is not, the message names wheel_view, the
      // resource ID, not the field name wheelView.
      id = R.id.wheel_view;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      return new DialogLiushuiPickerLayoutBinding((CardView) rootView, jinRuBt, quXiaoBt,
          wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
