/*
 * Gives typed access to the five required views of the fragment_tool_rescue layout, whose root is
 * a RelativeLayout. inflate creates the view tree and passes its root to bind. bind finds each
 * view by id under that root and throws on the first one missing, so a returned binding always has
 * every field set.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeTextView;

public final class FragmentToolRescueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDecrib;

  @NonNull
  public final TextView txtLocationRescue;

  @NonNull
  public final ShapeTextView txtPhoneRescue;

  /**
   * Private; reached only from bind after each view has been found.
   */
  private FragmentToolRescueBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ll,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDecrib,
      @NonNull TextView txtLocationRescue, @NonNull ShapeTextView txtPhoneRescue) {
    this.rootView = rootView;
    this.ll = ll;
    this.recyclerView = recyclerView;
    this.tvDecrib = tvDecrib;
    this.txtLocationRescue = txtLocationRescue;
    this.txtPhoneRescue = txtPhoneRescue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolRescueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolRescueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself, which bind needs; the parent,
    // if any, only supplies layout params before the optional addView below.
    View root = inflater.inflate(R.layout.fragment_tool_rescue, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolRescueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // R.id.ll and R.id.recyclerView are also looked up by the fragment_step binding; the search
      // only covers views below this root, so the shared ids do not clash.
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_decrib;
      TextView tvDecrib = ViewBindings.findChildViewById(rootView, id);
      if (tvDecrib == null) {
        break missingId;
      }

      id = R.id.txtLocationRescue;
      TextView txtLocationRescue = ViewBindings.findChildViewById(rootView, id);
      if (txtLocationRescue == null) {
        break missingId;
      }

      id = R.id.txtPhoneRescue;
      ShapeTextView txtPhoneRescue = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneRescue == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type throws ClassCastException here.
      return new FragmentToolRescueBinding((RelativeLayout) rootView, ll, recyclerView, tvDecrib,
          txtLocationRescue, txtPhoneRescue);
    }
    // For example, if ll and recyclerView are found but tv_decrib is not, id holds R.id.tv_decrib
    // and the message ends with its package:id/tv_decrib name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
