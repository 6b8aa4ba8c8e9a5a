/*
 * Binds the customize-display layout to typed fields: a TextView, a RecyclerView, and the root
 * LinearLayout, which is exposed twice. inflate builds the tree and passes it to bind. bind looks
 * up the two children, takes the layout field from the root itself, and throws a
 * NullPointerException naming the first child that is missing.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class FragmentCustomizeDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  /**
   * Holds the same object as rootView, since bind takes it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCustomizeDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull LinearLayout layout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.layout = layout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root manually on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_customize_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeDisplayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // There is no lookup here, because the root is this view, so it can never be the one
      // reported missing. A root that is not a LinearLayout throws ClassCastException instead.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; rootView and layout end up as the same reference.
      return new FragmentCustomizeDisplayBinding((LinearLayout) rootView, contentText, layout,
          recyclerView);
    }
    // The id can only be contentText's or recyclerView's, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
