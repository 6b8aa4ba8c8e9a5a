/*
 * Binds a layout rooted in a RelativeLayout whose only required child is a RecyclerView; inflate
 * creates it and bind checks for that one child before building the holder.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class VhMatchIdOfGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerMatchIdOfGroup;

  private VhMatchIdOfGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerMatchIdOfGroup) {
    this.rootView = rootView;
    this.recyclerMatchIdOfGroup = recyclerMatchIdOfGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMatchIdOfGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhMatchIdOfGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when asked, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.vh_match_id_of_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMatchIdOfGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerMatchIdOfGroup;
      // The single lookup; if it returns null, id still equals R.id.recyclerMatchIdOfGroup and the
      // error names that resource.
      RecyclerView recyclerMatchIdOfGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMatchIdOfGroup == null) {
        break missingId;
      }

      // Casting after the lookup means a wrong root type surfaces as ClassCastException only once
      // the child was found.
      return new VhMatchIdOfGroupBinding((RelativeLayout) rootView, recyclerMatchIdOfGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
