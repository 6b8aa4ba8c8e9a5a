/*
 * Gives typed access to the views of the fragment_step layout, whose root is a LinearLayout.
 * Either inflate overload inflates the layout and passes the root to bind. bind looks up seven
 * required child views by id and builds the binding through the private constructor. bind can also
 * be called on a root inflated elsewhere. Every field is final and set once, so a binding stays
 * tied to the view tree it was built from.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class FragmentStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvFrequency;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private FragmentStepBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout ll, @NonNull LinearLayout llContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvFrequency) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ll = ll;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvFrequency = tvFrequency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the layout_
    // attributes on the root element are dropped until some parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root rather than the parent, while a
    // given parent still supplies layout params; attaching by hand afterwards keeps that root for
    // bind.
    View root = inflater.inflate(R.layout.fragment_step, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      // The cast assumes rootView is the LinearLayout root of fragment_step; any other root type
      // throws ClassCastException here.
      return new FragmentStepBinding((LinearLayout) rootView, checkBox, ll, llContent, recyclerView,
          tv1, tv2, tvFrequency);
    }
    // For example, if check_box is found but ll is not, id still holds R.id.ll and the message
    // ends with the name in package:id/ll form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
