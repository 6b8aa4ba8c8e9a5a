/*
 * Binds activity_image_list, a LinearLayout root with thirteen required descendants. They are a
 * TabLayout, two RecyclerViews (groupTypeRecyclerView and wbPhotoList), a SmartRefreshLayout, a
 * TitleBar, two LinearLayout containers (noData and noFace), an ImageView, a ShapeTextView and
 * four TextViews. inflate builds the tree and delegates to bind, which searches the ids one by one
 * in field order. bind returns a holder only when every id is found. The fields are final, so a
 * holder reflects only the tree it was bound to; a newly inflated tree needs a new holder.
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
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** A view binding for the layout resource {@code activity_image_list}. */
public final class ActivityImageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TabLayout from the material components library, so the view under this id must be that class
   * or a subclass.
   */
  @NonNull
  public final TabLayout groupNameTabs;

  /**
   * One of two RecyclerViews in this layout; adapters for it and wbPhotoList are set separately.
   */
  @NonNull
  public final RecyclerView groupTypeRecyclerView;

  /**
   * noData and noFace are bound as LinearLayouts, so the layout must declare those ids on
   * LinearLayout views or subclasses.
   */
  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final LinearLayout noFace;

  @NonNull
  public final TextView quanBuText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView screenImage;

  @NonNull
  public final ShapeTextView searchText;

  @NonNull
  public final TitleBar titleBarMatchList;

  @NonNull
  public final TextView txtSearchPhoto;

  /**
   * The second RecyclerView. bind looks it up after txtSearchPhoto and before yuWoText.
   */
  @NonNull
  public final RecyclerView wbPhotoList;

  @NonNull
  public final TextView yuWoText;

  private ActivityImageListBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout groupNameTabs,
      @NonNull RecyclerView groupTypeRecyclerView,
      @NonNull LinearLayout noData,
      @NonNull TextView noDataText,
      @NonNull LinearLayout noFace,
      @NonNull TextView quanBuText,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView screenImage,
      @NonNull ShapeTextView searchText,
      @NonNull TitleBar titleBarMatchList,
      @NonNull TextView txtSearchPhoto,
      @NonNull RecyclerView wbPhotoList,
      @NonNull TextView yuWoText) {
    this.rootView = rootView;
    this.groupNameTabs = groupNameTabs;
    this.groupTypeRecyclerView = groupTypeRecyclerView;
    this.noData = noData;
    this.noDataText = noDataText;
    this.noFace = noFace;
    this.quanBuText = quanBuText;
    this.refreshLayout = refreshLayout;
    this.screenImage = screenImage;
    this.searchText = searchText;
    this.titleBarMatchList = titleBarMatchList;
    this.txtSearchPhoto = txtSearchPhoto;
    this.wbPhotoList = wbPhotoList;
    this.yuWoText = yuWoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's LinearLayout root, which the cast
    // in bind relies on. Attaching is done separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The thirteen lookups run in declaration order, each setting id first. The first null exits
    // the block, so only the earliest missing id is reported. For example, a layout without both
    // screenImage and yuWoText reports screenImage.
    missingId: {
      id = R.id.groupNameTabs;
      TabLayout groupNameTabs = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTabs == null) {
        break missingId;
      }

      id = R.id.groupTypeRecyclerView;
      RecyclerView groupTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.noData;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDataText;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.noFace;
      LinearLayout noFace = ViewBindings.findChildViewById(rootView, id);
      if (noFace == null) {
        break missingId;
      }

      id = R.id.quanBuText;
      TextView quanBuText = ViewBindings.findChildViewById(rootView, id);
      if (quanBuText == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.screenImage;
      ImageView screenImage = ViewBindings.findChildViewById(rootView, id);
      if (screenImage == null) {
        break missingId;
      }

      id = R.id.searchText;
      ShapeTextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.titleBarMatchList;
      TitleBar titleBarMatchList = ViewBindings.findChildViewById(rootView, id);
      if (titleBarMatchList == null) {
        break missingId;
      }

      id = R.id.txtSearchPhoto;
      TextView txtSearchPhoto = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchPhoto == null) {
        break missingId;
      }

      id = R.id.wbPhotoList;
      RecyclerView wbPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (wbPhotoList == null) {
        break missingId;
      }

      id = R.id.yuWoText;
      TextView yuWoText = ViewBindings.findChildViewById(rootView, id);
      if (yuWoText == null) {
        break missingId;
      }

      // Every child is non-null at this point; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityImageListBinding((LinearLayout) rootView, groupNameTabs, groupTypeRecyclerView,
          noData, noDataText, noFace, quanBuText, refreshLayout, screenImage,
          searchText, titleBarMatchList, txtSearchPhoto, wbPhotoList, yuWoText);
    }
    // The numeric id is mapped to its resource name to make the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
