/*
 * Wraps a view tree inflated from the activity_photo_related_to_me layout and holds three required
 * children, a RecyclerView, a SmartRefreshLayout and a TitleBar, as typed final fields. Both
 * inflate overloads pass the new root to bind. bind looks up each child by id and constructs the
 * binding only if all three are present; otherwise it throws NullPointerException.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPhotoRelatedToMeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerRelatedToMe;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBarRelatedToMe;

  private ActivityPhotoRelatedToMeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerRelatedToMe, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBar titleBarRelatedToMe) {
    this.rootView = rootView;
    this.recyclerRelatedToMe = recyclerRelatedToMe;
    this.refreshLayout = refreshLayout;
    this.titleBarRelatedToMe = titleBarRelatedToMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoRelatedToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the tree is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoRelatedToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so only the addView below attaches root. That call needs parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo_related_to_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoRelatedToMeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.recyclerRelatedToMe;
      RecyclerView recyclerRelatedToMe = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRelatedToMe == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBarRelatedToMe;
      TitleBar titleBarRelatedToMe = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRelatedToMe == null) {
        break missingId;
      }

      return new ActivityPhotoRelatedToMeBinding((LinearLayout) rootView, recyclerRelatedToMe,
          refreshLayout, titleBarRelatedToMe);
    }
    // Only reachable by a break, so id names the first of the three lookups that failed, in the
    // order recyclerRelatedToMe, refreshLayout, titleBarRelatedToMe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
