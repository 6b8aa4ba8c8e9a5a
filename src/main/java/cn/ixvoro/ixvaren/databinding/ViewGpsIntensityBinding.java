/*
 * Exposes a LinearLayout through the ViewBinding interface; getRoot returns whatever the public
 * rootView field currently holds.
 */
package cn.ixvoro.ixvaren.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewGpsIntensityBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
