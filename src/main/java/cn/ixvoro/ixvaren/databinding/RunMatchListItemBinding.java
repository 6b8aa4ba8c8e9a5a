/*
 * Inflates or wraps the run_match_list_item layout and keeps typed references to its LinearLayout
 * root and six views inside it. Both inflate overloads build the view tree and pass it to bind, so
 * every instance is created through bind and the private constructor. bind looks the children up
 * one at a time and either returns a binding with every field set or throws a NullPointerException
 * naming the first id it could not find. No field changes after construction.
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

public final class RunMatchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutLa;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView oneText;

  @NonNull
  public final TextView threeText;

  @NonNull
  public final TextView twoText;

  @NonNull
  public final View view;

  private RunMatchListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull LinearLayout layoutLa, @NonNull TextView name, @NonNull TextView oneText,
      @NonNull TextView threeText, @NonNull TextView twoText, @NonNull View view) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutLa = layoutLa;
    this.name = name;
    this.oneText = oneText;
    this.threeText = threeText;
    this.twoText = twoText;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunMatchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's XML
    // layout size attributes are dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunMatchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, and passing false
    // returns the root instead of the parent. Attaching is then done by hand, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.run_match_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunMatchListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root is obtained by a cast; a root
      // that is not a LinearLayout fails here with ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.layoutLa;
      LinearLayout layoutLa = ViewBindings.findChildViewById(rootView, id);
      if (layoutLa == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.oneText;
      TextView oneText = ViewBindings.findChildViewById(rootView, id);
      if (oneText == null) {
        break missingId;
      }

      id = R.id.threeText;
      TextView threeText = ViewBindings.findChildViewById(rootView, id);
      if (threeText == null) {
        break missingId;
      }

      id = R.id.twoText;
      TextView twoText = ViewBindings.findChildViewById(rootView, id);
      if (twoText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new RunMatchListItemBinding((LinearLayout) rootView, layout, layoutLa, name, oneText,
          threeText, twoText, view);
    }
    // Ids are checked in the order above, so a layout missing both name and view reports name;
    // getResourceName turns the int into text of the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
