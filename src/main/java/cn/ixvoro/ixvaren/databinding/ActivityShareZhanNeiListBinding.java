/*
 * Binds the activity_share_zhan_nei_list layout. bind finds three child views by id, and the
 * LinearLayout root itself serves as the main field. inflate creates the tree from the layout and
 * hands its root to bind. A missing child ends binding with a NullPointerException naming the
 * first absent id in lookup order.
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

import com.hjq.shape.view.ShapeTextView;

public final class ActivityShareZhanNeiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView editText;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView quXiao;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityShareZhanNeiListBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView editText, @NonNull LinearLayout main, @NonNull TextView quXiao,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.editText = editText;
    this.main = main;
    this.quXiao = quXiao;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareZhanNeiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareZhanNeiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout's root, which bind then treats as the
    // LinearLayout. parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_share_zhan_nei_list, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareZhanNeiListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, so, for example, a missing quXiao is reported even when
    // recyclerView is missing as well.
    missingId: {
      id = R.id.editText;
      ShapeTextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // main is the root view itself, cast rather than searched for, so it can never be reported
      // missing. main and the private rootView refer to the same object.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.quXiao;
      TextView quXiao = ViewBindings.findChildViewById(rootView, id);
      if (quXiao == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException at the earlier cast to
      // main, before this line is reached.
      return new ActivityShareZhanNeiListBinding((LinearLayout) rootView, editText, main, quXiao,
          recyclerView);
    }
    // Reached only after a break. id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
