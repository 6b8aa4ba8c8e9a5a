/*
 * Binds chinese_week_bar, whose views are inflated straight into a caller-supplied parent, so the
 * binding's root is that parent and no child fields are exposed.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.ixvoro.ixvaren.R;

public final class ChineseWeekBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ChineseWeekBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChineseWeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent and returns parent, which is why
    // bind receives parent rather than a new view.
    inflater.inflate(R.layout.chinese_week_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ChineseWeekBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChineseWeekBarBinding(rootView);
  }
}
