/*
 * Inflates or wraps tab_my_saishi_list_item, a LinearLayout row holding two image views and three
 * text views. inflate creates the tree and always ends in bind. bind resolves the children in a
 * fixed order and takes layout as the root itself. It then returns a fully set binding or throws
 * NullPointerException naming the first id it could not find. Fields are final and set once in the
 * private constructor.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class TabMySaishiListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Same object as getRoot(): bind assigns it by casting rootView, since the child lookup does not
   * match the root itself.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView saiShiName;

  @NonNull
  public final TextView saiShiState;

  @NonNull
  public final TextView saiShiTime;

  /**
   * Looked up last, so it is reported as missing only when every earlier child was found.
   */
  @NonNull
  public final ImageView zhiBoIcon;

  private TabMySaishiListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout layout, @NonNull TextView saiShiName, @NonNull TextView saiShiState,
      @NonNull TextView saiShiTime, @NonNull ImageView zhiBoIcon) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout = layout;
    this.saiShiName = saiShiName;
    this.saiShiState = saiShiState;
    this.saiShiTime = saiShiTime;
    this.zhiBoIcon = zhiBoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMySaishiListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMySaishiListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching, so the root is returned; attaching is done
    // next and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_my_saishi_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMySaishiListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast comes after the imageView lookup: a missing imageView is reported first, while a
      // non-LinearLayout root then throws ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.saiShiName;
      TextView saiShiName = ViewBindings.findChildViewById(rootView, id);
      if (saiShiName == null) {
        break missingId;
      }

      id = R.id.saiShiState;
      TextView saiShiState = ViewBindings.findChildViewById(rootView, id);
      if (saiShiState == null) {
        break missingId;
      }

      id = R.id.saiShiTime;
      TextView saiShiTime = ViewBindings.findChildViewById(rootView, id);
      if (saiShiTime == null) {
        break missingId;
      }

      id = R.id.zhiBoIcon;
      ImageView zhiBoIcon = ViewBindings.findChildViewById(rootView, id);
      if (zhiBoIcon == null) {
        break missingId;
      }

      return new TabMySaishiListItemBinding((LinearLayout) rootView, imageView, layout, saiShiName,
          saiShiState, saiShiTime, zhiBoIcon);
    }
    // Only the first missing id is reported: with saiShiTime and zhiBoIcon both absent, the
    // message names saiShiTime, in the form package:id/saiShiTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
