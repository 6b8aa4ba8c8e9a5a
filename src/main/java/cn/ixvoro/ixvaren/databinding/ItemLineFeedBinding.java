/*
 * Wraps the item_line_feed layout, whose root is a single TextView with no children to look up.
 * The binding only exposes that TextView through getRoot().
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

public final class ItemLineFeedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemLineFeedBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_line_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineFeedBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so this explicit check is the only place a null root is
    // rejected.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new ItemLineFeedBinding((TextView) rootView);
  }
}
