/*
 * Wraps a view tree inflated from the activity_photo_ding_gou layout and exposes its root plus
 * five children as typed final fields. The inflate overloads build the tree and hand the root to
 * bind. bind resolves the children by id in field order and takes main from the root itself. It
 * constructs the binding only if every lookup succeeds; otherwise it throws NullPointerException
 * naming the missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ActivityPhotoDingGouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout da;

  @NonNull
  public final ImageView image;

  /**
   * Refers to the same LinearLayout as rootView, so getRoot() and main give back one object.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView zhiFuBt;

  private ActivityPhotoDingGouBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeLinearLayout da, @NonNull ImageView image, @NonNull LinearLayout main,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar title, @NonNull TextView zhiFuBt) {
    this.rootView = rootView;
    this.da = da;
    this.image = image;
    this.main = main;
    this.recyclerView = recyclerView;
    this.title = title;
    this.zhiFuBt = zhiFuBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDingGouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDingGouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view. The addView below attaches instead and calls into parent, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_ding_gou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDingGouBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.da;
      ShapeLinearLayout da = ViewBindings.findChildViewById(rootView, id);
      if (da == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // main has no id lookup or null check because it is the root itself. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zhiFuBt;
      TextView zhiFuBt = ViewBindings.findChildViewById(rootView, id);
      if (zhiFuBt == null) {
        break missingId;
      }

      return new ActivityPhotoDingGouBinding((LinearLayout) rootView, da, image, main, recyclerView,
          title, zhiFuBt);
    }
    // getResourceName turns the failed id back into its resource name. For example, a missing
    // title reports the name of R.id.title rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
