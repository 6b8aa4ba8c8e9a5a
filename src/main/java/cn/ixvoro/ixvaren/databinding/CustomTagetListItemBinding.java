/*
 * Binds custom_taget_list_item, exposing the root LinearLayout, three TextViews, and the root a
 * second time through linerLayoutView. bind finds content, name and time by id under the root and
 * stops with a named-resource exception at the first one missing.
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

public final class CustomTagetListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * Holds the same object as rootView and getRoot, because bind passes the cast root for this
   * parameter; changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout linerLayoutView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  private CustomTagetListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout linerLayoutView, @NonNull TextView name, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.linerLayoutView = linerLayoutView;
    this.name = name;
    this.time = time;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTagetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTagetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_taget_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTagetListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // No lookup is done for this field: the root itself is used, so there is no id check and
      // nothing can go missing at this step.
      LinearLayout linerLayout = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new CustomTagetListItemBinding((LinearLayout) rootView, content, linerLayout, name,
          time);
    }
    // id still holds content, name or time, whichever failed first, since the cast step above
    // never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
