/*
 * Binds the activity_match_notice layout, a RelativeLayout root that holds a button, two recycler
 * views, a refresh layout, a title bar and a linear layout. Both inflate overloads funnel into
 * bind. bind checks the six children one at a time in field order and builds an instance only when
 * every one is present. The instance keeps the views in public final fields, and getRoot returns
 * the view that was passed to bind.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMatchNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RelativeLayout main;

  /**
   * orderRecyclerView and recyclerView are both RecyclerView and come from distinct IDs; only the
   * field name tells them apart. Swapping them in the constructor call would still compile.
   */
  @NonNull
  public final RecyclerView orderRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final LinearLayout xiangQing;

  private ActivityMatchNoticeBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull RelativeLayout main, @NonNull RecyclerView orderRecyclerView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBar title, @NonNull LinearLayout xiangQing) {
    this.rootView = rootView;
    this.button = button;
    this.main = main;
    this.orderRecyclerView = orderRecyclerView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.xiangQing = xiangQing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent is used only for layout parameters here.
    View root = inflater.inflate(R.layout.activity_match_notice, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchNoticeBinding bind(@NonNull View rootView) {
    // Every required child must be found; otherwise the ID of the missing one is reported.
    int id;
    // The order of lookups decides which ID is reported when several are missing. If title and
    // xiangQing are both absent, id stops at R.id.title, so only title appears in the message.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast only after the button check, so a missing button is reported ahead of a
      // wrong root type.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.orderRecyclerView;
      RecyclerView orderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderRecyclerView == null) {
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

      id = R.id.xiangQing;
      LinearLayout xiangQing = ViewBindings.findChildViewById(rootView, id);
      if (xiangQing == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and main hold the same
      // reference.
      return new ActivityMatchNoticeBinding((RelativeLayout) rootView, button, main, orderRecyclerView,
          recyclerView, refreshLayout, title, xiangQing);
    }
    // The resource name of the first absent child goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
