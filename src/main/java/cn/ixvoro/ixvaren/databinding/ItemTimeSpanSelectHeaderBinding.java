/*
 * Binds item_time_span_select_header, whose whole layout is a single TextView; bind casts the root
 * once and uses it as both rootView and txtTimeAxisDate, so there are no child lookups and no
 * missing-ID path.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.ixvoro.ixvaren.R;

public final class ItemTimeSpanSelectHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Alias of rootView rather than a child; setting its text changes the only view in the header.
   */
  @NonNull
  public final TextView txtTimeAxisDate;

  private ItemTimeSpanSelectHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView txtTimeAxisDate) {
    this.rootView = rootView;
    this.txtTimeAxisDate = txtTimeAxisDate;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeSpanSelectHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeSpanSelectHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the TextView's layout_ width and height be
    // resolved against that container before bind casts it.
    View root = inflater.inflate(R.layout.item_time_span_select_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeSpanSelectHeaderBinding bind(@NonNull View rootView) {
    // Guards against a null root, which the casts below would otherwise accept, passing two null
    // fields into the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView txtTimeAxisDate = (TextView) rootView;

    return new ItemTimeSpanSelectHeaderBinding((TextView) rootView, txtTimeAxisDate);
  }
}
