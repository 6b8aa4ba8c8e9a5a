/*
 * Wraps one list-item layout whose root is a LinearLayout and exposes its image view and four text
 * views as final fields. The inflate overloads build the view tree, add it to a parent only on
 * request, and hand the root to bind. bind looks up each child by id and builds the holder only
 * when all of them are found.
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

public final class TabZhiboListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView renShuNumberText;

  @NonNull
  public final TextView saiShiName;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView timeText;

  private TabZhiboListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout layout, @NonNull TextView renShuNumberText,
      @NonNull TextView saiShiName, @NonNull TextView stateText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.imageView = imageView;
    // layout and the root are one object, so getRoot() and layout refer to the same LinearLayout.
    this.layout = layout;
    this.renShuNumberText = renShuNumberText;
    this.saiShiName = saiShiName;
    this.stateText = stateText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabZhiboListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabZhiboListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params suited to that parent without adding
    // it; the addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_zhibo_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabZhiboListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Casting the root itself means a root that is not a LinearLayout throws ClassCastException
      // here rather than the missing-view error.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.renShuNumberText;
      TextView renShuNumberText = ViewBindings.findChildViewById(rootView, id);
      if (renShuNumberText == null) {
        break missingId;
      }

      id = R.id.saiShiName;
      TextView saiShiName = ViewBindings.findChildViewById(rootView, id);
      if (saiShiName == null) {
        break missingId;
      }

      id = R.id.stateText;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new TabZhiboListItemBinding((LinearLayout) rootView, imageView, layout,
          renShuNumberText, saiShiName, stateText, timeText);
    }
    // Reached only by a break, with id holding the first id not found; a layout lacking only
    // timeText gives a message ending in the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
