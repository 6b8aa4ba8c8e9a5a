/*
 * Holds the one required view of the dialog_map_view_setting layout, a SwitchButton with ID
 * switchBtnShowBuildingName, under a LinearLayout root. inflate leads to bind, which finds the
 * switch and builds the holder, or throws naming the ID if the switch is absent.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.widget.view.SwitchButton;

public final class DialogMapViewSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton switchBtnShowBuildingName;

  private DialogMapViewSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton switchBtnShowBuildingName) {
    this.rootView = rootView;
    this.switchBtnShowBuildingName = switchBtnShowBuildingName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapViewSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapViewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs the layout params only. The explicit addView below runs just when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_map_view_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapViewSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switchBtnShowBuildingName;
      SwitchButton switchBtnShowBuildingName = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnShowBuildingName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. findChildViewById searches only
      // below rootView, so the switch cannot be the root itself.
      return new DialogMapViewSettingBinding((LinearLayout) rootView, switchBtnShowBuildingName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
