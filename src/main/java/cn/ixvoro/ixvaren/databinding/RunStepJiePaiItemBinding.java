/*
 * Inflates or wraps run_step_jie_pai_item, a RelativeLayout-rooted layout, and exposes its one
 * text view, tv_picker_name. inflate builds the tree and hands it to bind, which finds that child,
 * casts the root and builds the binding, or throws NullPointerException naming the missing id.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class RunStepJiePaiItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPickerName;

  private RunStepJiePaiItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvPickerName) {
    this.rootView = rootView;
    this.tvPickerName = tvPickerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunStepJiePaiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout size attributes are not turned into layout params,
    // so they take no effect until a container supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunStepJiePaiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; the attach happens below and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.run_step_jie_pai_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunStepJiePaiItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tv_picker_name;
      TextView tvPickerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other type throws
      // ClassCastException even though the child was found.
      return new RunStepJiePaiItemBinding((RelativeLayout) rootView, tvPickerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
