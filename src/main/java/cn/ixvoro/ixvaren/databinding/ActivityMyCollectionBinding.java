/*
 * Binds activity_my_collection. Under a LinearLayout root it exposes an ImageView and a
 * LinearLayout for deleting, a RecyclerView, a SmartRefreshLayout and a TitleBar. inflate creates
 * the tree, and bind looks up the five ids in order. bind returns a fully populated holder or
 * throws on the first missing id. getRoot returns the same object that bind received.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** A view binding for the layout resource {@code activity_my_collection}. */
public final class ActivityMyCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * deleteImage and deleteLayout are separate views, and each needs its own id in the layout for
   * bind to succeed.
   */
  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar title;

  private ActivityMyCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteImage,
      @NonNull LinearLayout deleteLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBar title) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.deleteLayout = deleteLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so the returned view is always this layout's
    // root, which bind casts to LinearLayout. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order deleteImage, deleteLayout, recyclerView, refreshLayout, title. When
    // a break occurs, id still holds whichever one was being searched.
    missingId: {
      id = R.id.deleteImage;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.deleteLayout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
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

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five children exist here; a root of any other view type throws ClassCastException.
      return new ActivityMyCollectionBinding((LinearLayout) rootView, deleteImage, deleteLayout, recyclerView,
          refreshLayout, title);
    }
    // getResourceName maps the leftover id to its name so the thrown NullPointerException
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
