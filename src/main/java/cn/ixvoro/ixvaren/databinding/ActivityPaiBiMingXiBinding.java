/*
 * Binds the seven named children of the activity_pai_bi_ming_xi layout, under a LinearLayout root,
 * to public final fields, one of which is a SmartRefreshLayout. Both inflate methods create the
 * view tree and delegate to bind. bind resolves the ids in declaration order and either returns a
 * fully populated binding or throws a NullPointerException naming the first absent id.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPaiBiMingXiBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout timeSelect;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout typeSelect;

  @NonNull
  public final TextView typeText;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null.
   */
  private ActivityPaiBiMingXiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noDataLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout timeSelect,
      @NonNull TextView timeText, @NonNull LinearLayout typeSelect, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.timeSelect = timeSelect;
    this.timeText = timeText;
    this.typeSelect = typeSelect;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching. The caller must place the returned root
   * into a container itself.
   */
  @NonNull
  public static ActivityPaiBiMingXiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaiBiMingXiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for computing layout params. The explicit addView that
    // follows is the only place where the root gets attached.
    View root = inflater.inflate(R.layout.activity_pai_bi_ming_xi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaiBiMingXiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the constructor and lands on the exception code, with id
    // still naming the view whose lookup failed.
    missingId: {
      id = R.id.noDataLayout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // findChildViewById is generic. If a view with this id exists but is not a
      // SmartRefreshLayout, this assignment throws ClassCastException instead of falling into the
      // null check.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.timeSelect;
      LinearLayout timeSelect = ViewBindings.findChildViewById(rootView, id);
      if (timeSelect == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.typeSelect;
      LinearLayout typeSelect = ViewBindings.findChildViewById(rootView, id);
      if (typeSelect == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new ActivityPaiBiMingXiBinding((LinearLayout) rootView, noDataLayout, recyclerView,
          refreshLayout, timeSelect, timeText, typeSelect, typeText);
    }
    // Example: if only timeText is absent from the tree, the five earlier lookups succeed and id
    // is R.id.timeText here. typeSelect and typeText are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
