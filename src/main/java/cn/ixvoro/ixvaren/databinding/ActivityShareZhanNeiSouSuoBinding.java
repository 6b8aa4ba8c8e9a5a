/*
 * Binds the activity_share_zhan_nei_sou_suo layout. Four children are looked up by id, and the
 * LinearLayout root is exposed again as main. inflate creates the tree and passes its root to
 * bind, which fills the final fields through the private constructor. The first missing child in
 * lookup order aborts binding with a NullPointerException naming its resource id.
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

import com.hjq.shape.view.ShapeEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityShareZhanNeiSouSuoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeEditText editText;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView quXiao;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityShareZhanNeiSouSuoBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeEditText editText, @NonNull LinearLayout main, @NonNull TextView quXiao,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.main = main;
    this.quXiao = quXiao;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareZhanNeiSouSuoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareZhanNeiSouSuoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root, which bind needs; parent is
    // passed only for layout params.
    View root = inflater.inflate(R.layout.activity_share_zhan_nei_sou_suo, parent, false);
    // A true flag with a null parent fails at addView, since parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareZhanNeiSouSuoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it names the view
    // that was not found.
    missingId: {
      id = R.id.editText;
      ShapeEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // No lookup is made for main; it is the root cast to LinearLayout, so a root of another type
      // throws ClassCastException here instead of reaching the missing-view message.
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

      // The refresh layout and recyclerView are bound as separate fields. Each is found by id
      // anywhere below the root, regardless of which contains the other.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityShareZhanNeiSouSuoBinding((LinearLayout) rootView, editText, main, quXiao,
          recyclerView, refreshLayout);
    }
    // getResourceName converts the stored id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
