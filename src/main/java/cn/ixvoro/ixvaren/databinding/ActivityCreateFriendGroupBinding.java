/*
 * Binds activity_create_friend_group: a LinearLayout root with nine required descendants. They are
 * a title bar, an editable name field, a RecyclerView with a SmartRefreshLayout, selection
 * controls with a count label, and a submit ShapeTextView. inflate creates the view tree and
 * delegates to bind, which resolves the children in a fixed order. bind either returns a fully
 * populated holder or throws, naming the first absent id. Fields are final and assigned once in
 * the private constructor, so each reference points at a view of the tree that was bound.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** A view binding for the layout resource {@code activity_create_friend_group}. */
public final class ActivityCreateFriendGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LinearLayout linSelect;

  @NonNull
  public final LinearLayout linSelectGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Declared as an EditText, so the layout must put an EditText or a subclass under the tvName id.
   * A plain TextView there fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final EditText tvName;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final ShapeTextView tvSubmit;

  private ActivityCreateFriendGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectAll,
      @NonNull LinearLayout linSelect,
      @NonNull LinearLayout linSelectGroup,
      @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBar titleBar,
      @NonNull EditText tvName,
      @NonNull TextView tvSelectCount,
      @NonNull ShapeTextView tvSubmit) {
    this.rootView = rootView;
    this.ivSelectAll = ivSelectAll;
    this.linSelect = linSelect;
    this.linSelectGroup = linSelectGroup;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvSelectCount = tvSelectCount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateFriendGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateFriendGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so inflate returns the layout's own root. When
    // attachToParent is true, the root is added through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_friend_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateFriendGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first null. id is updated before each search, so
    // the exception below reports exactly that view. For example, a layout lacking both linSelect
    // and tvSubmit reports linSelect.
    missingId: {
      id = R.id.ivSelectAll;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.linSelect;
      LinearLayout linSelect = ViewBindings.findChildViewById(rootView, id);
      if (linSelect == null) {
        break missingId;
      }

      id = R.id.linSelectGroup;
      LinearLayout linSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (linSelectGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvName;
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSelectCount;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      ShapeTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ActivityCreateFriendGroupBinding((LinearLayout) rootView, ivSelectAll, linSelect, linSelectGroup,
          recyclerView, refreshLayout, titleBar, tvName, tvSelectCount,
          tvSubmit);
    }
    // The numeric id is converted to its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
