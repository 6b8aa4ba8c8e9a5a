/*
 * Holds typed references to the views of the fragment_xianshang layout, whose root is a
 * SmartRefreshLayout. Both inflate overloads create the view tree and pass it to bind. bind looks
 * up each child by id in a fixed order and either builds the binding or throws, naming the first
 * id it could not find. The refreshLayout field and the root are the same object, so refreshLayout
 * and getRoot() return one view.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentXianshangBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView noShiMingBt;

  @NonNull
  public final LinearLayout noShiMingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout txtNoMatchInfo;

  private FragmentXianshangBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageView noShiMingBt, @NonNull LinearLayout noShiMingLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout txtNoMatchInfo) {
    this.rootView = rootView;
    this.noShiMingBt = noShiMingBt;
    this.noShiMingLayout = noShiMingLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.txtNoMatchInfo = txtNoMatchInfo;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXianshangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXianshangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce layout params for it, and attaching is
    // always left to the next step. A null parent with attachToParent true therefore fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_xianshang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXianshangBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so after a break it names the missing view in the
    // exception message.
    missingId: {
      id = R.id.noShiMingBt;
      ImageView noShiMingBt = ViewBindings.findChildViewById(rootView, id);
      if (noShiMingBt == null) {
        break missingId;
      }

      id = R.id.noShiMingLayout;
      LinearLayout noShiMingLayout = ViewBindings.findChildViewById(rootView, id);
      if (noShiMingLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This view is not looked up by id because the root itself is the refresh layout; the cast
      // throws ClassCastException if the layout's root is a different type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.txtNoMatchInfo;
      LinearLayout txtNoMatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtNoMatchInfo == null) {
        break missingId;
      }

      return new FragmentXianshangBinding((SmartRefreshLayout) rootView, noShiMingBt,
          noShiMingLayout, recyclerView, refreshLayout, txtNoMatchInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
