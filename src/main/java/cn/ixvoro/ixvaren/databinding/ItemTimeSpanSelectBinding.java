/*
 * Binds item_time_span_select, a layout whose root is itself a TextView, so bind needs no child
 * lookups: it casts the root and stores it twice, as the root and as txtTimeSpan.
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

public final class ItemTimeSpanSelectBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; both fields refer to the single TextView that makes up the layout.
   */
  @NonNull
  public final TextView txtTimeSpan;

  private ItemTimeSpanSelectBinding(@NonNull TextView rootView, @NonNull TextView txtTimeSpan) {
    this.rootView = rootView;
    this.txtTimeSpan = txtTimeSpan;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeSpanSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeSpanSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_time_span_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeSpanSelectBinding bind(@NonNull View rootView) {
    // Casting null would succeed and build a binding with null fields, so a null root is rejected
    // up front; a non-null root that is not a TextView throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView txtTimeSpan = (TextView) rootView;

    return new ItemTimeSpanSelectBinding((TextView) rootView, txtTimeSpan);
  }
}
