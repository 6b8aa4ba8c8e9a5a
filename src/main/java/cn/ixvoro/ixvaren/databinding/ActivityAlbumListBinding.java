/*
 * Binds the activity_album_list layout, rooted in a RelativeLayout, to typed final fields: three
 * RecyclerViews, a refresh container, and a set of text, image and container views. inflate builds
 * the tree and defers to bind. bind walks its ids in a fixed order, casts the root for main, and
 * throws on the first id with no matching descendant, naming it by resource name. A binding exists
 * only after every lookup has succeeded, so all fields are non-null for the life of the instance
 * and refer to views of one tree.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * 用法：
 *
 *      ActivityAlbumListBinding binding = ActivityAlbumListBinding.inflate(getLayoutInflater());
 *      setContentView(binding.getRoot());
 */
public final class ActivityAlbumListBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; main is the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final RecyclerView groupTypeRecyclerView;

  @NonNull
  public final ImageView ivSearchPhoto;

  @NonNull
  public final LinearLayout linNoData;

  @NonNull
  public final LinearLayout linRelevFace;

  @NonNull
  public final LinearLayout linRelevGameOn;

  @NonNull
  public final LinearLayout linShootTime;

  @NonNull
  public final LinearLayout linTitleTabs;

  /**
   * Filled from R.id.ll_search. The id's underscores appear in camel case in the field name, as
   * with refreshLayout from refresh_layout and wbPhotoList from wb_photo_list, so a text search
   * for one name will not find the other.
   */
  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout relSelectTab;

  @NonNull
  public final ImageView screenImage;

  @NonNull
  public final ShapeTextView searchText;

  @NonNull
  public final TitleBar titleBarMatchList;

  @NonNull
  public final ShapeTextView tvAboveMeTip;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final ShapeTextView tvReSet;

  @NonNull
  public final TextView tvRelevFace;

  @NonNull
  public final TextView tvRelevGameNo;

  @NonNull
  public final ShapeTextView tvShootEndTime;

  @NonNull
  public final ShapeTextView tvShootStartTime;

  @NonNull
  public final ShapeTextView tvSure;

  /**
   * Declared as plain View, so any element class carrying R.id.viewEmpty satisfies the lookup;
   * only its presence is checked.
   */
  @NonNull
  public final View viewEmpty;

  @NonNull
  public final RecyclerView wbPhotoList;

  /**
   * Private and reached only from bind's return once every lookup has passed. Several parameters
   * share a type, such as the three RecyclerViews and the many ShapeTextViews, so a swapped
   * argument in that call would still compile and bind the wrong view to a field.
   */
  private ActivityAlbumListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttons,
      @NonNull RecyclerView groupTypeRecyclerView, @NonNull ImageView ivSearchPhoto,
      @NonNull LinearLayout linNoData, @NonNull LinearLayout linRelevFace,
      @NonNull LinearLayout linRelevGameOn, @NonNull LinearLayout linShootTime,
      @NonNull LinearLayout linTitleTabs, @NonNull LinearLayout llSearch,
      @NonNull RelativeLayout main, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout relSelectTab,
      @NonNull ImageView screenImage, @NonNull ShapeTextView searchText,
      @NonNull TitleBar titleBarMatchList, @NonNull ShapeTextView tvAboveMeTip,
      @NonNull TextView tvNoData, @NonNull ShapeTextView tvReSet, @NonNull TextView tvRelevFace,
      @NonNull TextView tvRelevGameNo, @NonNull ShapeTextView tvShootEndTime,
      @NonNull ShapeTextView tvShootStartTime, @NonNull ShapeTextView tvSure,
      @NonNull View viewEmpty, @NonNull RecyclerView wbPhotoList) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.groupTypeRecyclerView = groupTypeRecyclerView;
    this.ivSearchPhoto = ivSearchPhoto;
    this.linNoData = linNoData;
    this.linRelevFace = linRelevFace;
    this.linRelevGameOn = linRelevGameOn;
    this.linShootTime = linShootTime;
    this.linTitleTabs = linTitleTabs;
    this.llSearch = llSearch;
    this.main = main;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relSelectTab = relSelectTab;
    this.screenImage = screenImage;
    this.searchText = searchText;
    this.titleBarMatchList = titleBarMatchList;
    this.tvAboveMeTip = tvAboveMeTip;
    this.tvNoData = tvNoData;
    this.tvReSet = tvReSet;
    this.tvRelevFace = tvRelevFace;
    this.tvRelevGameNo = tvRelevGameNo;
    this.tvShootEndTime = tvShootEndTime;
    this.tvShootStartTime = tvShootStartTime;
    this.tvSure = tvSure;
    this.viewEmpty = viewEmpty;
    this.wbPhotoList = wbPhotoList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for the root's layout params. Attaching is left to the
    // branch below so that bind gets the new root, since an attaching inflate would return the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_album_list, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, keeping the layout params built during
      // inflation; this branch needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every step follows one pattern: set id, search rootView's descendants, and break out if
    // nothing was found. The early break skips all later lookups, so with both linNoData and
    // tvSure absent, only linNoData is reported, because it is checked first.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.groupTypeRecyclerView;
      RecyclerView groupTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivSearchPhoto;
      ImageView ivSearchPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchPhoto == null) {
        break missingId;
      }

      id = R.id.linNoData;
      LinearLayout linNoData = ViewBindings.findChildViewById(rootView, id);
      if (linNoData == null) {
        break missingId;
      }

      id = R.id.linRelevFace;
      LinearLayout linRelevFace = ViewBindings.findChildViewById(rootView, id);
      if (linRelevFace == null) {
        break missingId;
      }

      id = R.id.linRelevGameOn;
      LinearLayout linRelevGameOn = ViewBindings.findChildViewById(rootView, id);
      if (linRelevGameOn == null) {
        break missingId;
      }

      id = R.id.linShootTime;
      LinearLayout linShootTime = ViewBindings.findChildViewById(rootView, id);
      if (linShootTime == null) {
        break missingId;
      }

      id = R.id.linTitleTabs;
      LinearLayout linTitleTabs = ViewBindings.findChildViewById(rootView, id);
      if (linTitleTabs == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // The root is cast rather than searched, so main can never be the missing view. Reaching
      // this line means the nine lookups above passed, and a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relSelectTab;
      LinearLayout relSelectTab = ViewBindings.findChildViewById(rootView, id);
      if (relSelectTab == null) {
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

      id = R.id.tvAboveMeTip;
      ShapeTextView tvAboveMeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAboveMeTip == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvReSet;
      ShapeTextView tvReSet = ViewBindings.findChildViewById(rootView, id);
      if (tvReSet == null) {
        break missingId;
      }

      id = R.id.tvRelevFace;
      TextView tvRelevFace = ViewBindings.findChildViewById(rootView, id);
      if (tvRelevFace == null) {
        break missingId;
      }

      id = R.id.tvRelevGameNo;
      TextView tvRelevGameNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRelevGameNo == null) {
        break missingId;
      }

      id = R.id.tvShootEndTime;
      ShapeTextView tvShootEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShootEndTime == null) {
        break missingId;
      }

      id = R.id.tvShootStartTime;
      ShapeTextView tvShootStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShootStartTime == null) {
        break missingId;
      }

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      // Unlike the typed lookups, this assignment needs no narrower class. The others throw
      // ClassCastException when the element's class does not match their declared type.
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.wb_photo_list;
      RecyclerView wbPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (wbPhotoList == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, which is what lets every field carry
      // @NonNull.
      return new ActivityAlbumListBinding((RelativeLayout) rootView, buttons, groupTypeRecyclerView,
          ivSearchPhoto, linNoData, linRelevFace, linRelevGameOn, linShootTime, linTitleTabs,
          llSearch, main, recyclerView, refreshLayout, relSelectTab, screenImage, searchText,
          titleBarMatchList, tvAboveMeTip, tvNoData, tvReSet, tvRelevFace, tvRelevGameNo,
          tvShootEndTime, tvShootStartTime, tvSure, viewEmpty, wbPhotoList);
    }
    // Resolves the id left by the failing step into a name of the form package:id/entry. For the
    // snake-case ids the message shows the layout's name, such as id/ll_search, not the field
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
