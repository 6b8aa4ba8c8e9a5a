/*
 * Binds the fragment_o_c_r layout: a LinearLayout root holding five TextViews. inflate produces
 * the root, and bind looks up each TextView by id in the order name, quXiaoBt, queRenBt,
 * realNameId, type. It builds the binding only when all five exist; otherwise it throws with the
 * resource name of the first one absent.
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

public final class FragmentOCRBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView quXiaoBt;

  @NonNull
  public final TextView queRenBt;

  @NonNull
  public final TextView realNameId;

  @NonNull
  public final TextView type;

  private FragmentOCRBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView quXiaoBt, @NonNull TextView queRenBt, @NonNull TextView realNameId,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.name = name;
    this.quXiaoBt = quXiaoBt;
    this.queRenBt = queRenBt;
    this.realNameId = realNameId;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOCRBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOCRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root instead of parent; parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_o_c_r, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOCRBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // name is checked first, so if both name and type were missing, the error would report name.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.quXiaoBt;
      TextView quXiaoBt = ViewBindings.findChildViewById(rootView, id);
      if (quXiaoBt == null) {
        break missingId;
      }

      id = R.id.queRenBt;
      TextView queRenBt = ViewBindings.findChildViewById(rootView, id);
      if (queRenBt == null) {
        break missingId;
      }

      id = R.id.realNameId;
      TextView realNameId = ViewBindings.findChildViewById(rootView, id);
      if (realNameId == null) {
        break missingId;
      }

      // Last lookup; reaching it means the other four views were found.
      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. Every argument here is a
      // TextView, so their order must match the constructor exactly.
      return new FragmentOCRBinding((LinearLayout) rootView, name, quXiaoBt, queRenBt, realNameId,
          type);
    }
    // For example, if only queRenBt were missing, id would still hold R.id.queRenBt here, and the
    // message would end in id/queRenBt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
