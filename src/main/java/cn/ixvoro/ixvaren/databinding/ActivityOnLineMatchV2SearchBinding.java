/*
 * Gives typed access to the activity_on_line_match_v2_search layout: a LinearLayout root holding
 * an EditText, a FlowLayout, three ImageButtons, a LinearLayoutCompat, a LinearLayout, a
 * RecyclerView, a SmartRefreshLayout and a TextView. inflate builds the tree and passes its root
 * to bind. bind finds ten children by id and takes the root itself as main, so main and getRoot()
 * return the same object. If a required id is missing, bind throws instead of returning a partly
 * filled binding.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.FlowLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOnLineMatchV2SearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FlowLayout flow;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageButton ivDelete;

  @NonNull
  public final LinearLayoutCompat llFlow;

  @NonNull
  public final LinearLayout llSearchEmpty;

  /**
   * main is not looked up by id. It is the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerViewMatch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageButton tvClearSearch;

  @NonNull
  public final TextView tvSearch;

  private ActivityOnLineMatchV2SearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull FlowLayout flow, @NonNull ImageButton ivBack,
      @NonNull ImageButton ivDelete, @NonNull LinearLayoutCompat llFlow,
      @NonNull LinearLayout llSearchEmpty, @NonNull LinearLayout main,
      @NonNull RecyclerView recyclerViewMatch, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageButton tvClearSearch, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flow = flow;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llFlow = llFlow;
    this.llSearchEmpty = llSearchEmpty;
    this.main = main;
    this.recyclerViewMatch = recyclerViewMatch;
    this.refreshLayout = refreshLayout;
    this.tvClearSearch = tvClearSearch;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnLineMatchV2SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller is responsible for placing
    // getRoot() in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnLineMatchV2SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's own root. That is the
    // view bind expects to receive and cast.
    View root = inflater.inflate(R.layout.activity_on_line_match_v2_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnLineMatchV2SearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flow;
      FlowLayout flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageButton ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llFlow;
      LinearLayoutCompat llFlow = ViewBindings.findChildViewById(rootView, id);
      if (llFlow == null) {
        break missingId;
      }

      id = R.id.llSearchEmpty;
      LinearLayout llSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llSearchEmpty == null) {
        break missingId;
      }

      // The root view is used directly as main, so id is not updated and no null check is needed.
      // If the root is not a LinearLayout, this cast throws ClassCastException before the
      // remaining lookups run.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.recyclerViewMatch;
      RecyclerView recyclerViewMatch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMatch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvClearSearch;
      ImageButton tvClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvClearSearch == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as main. Both fields end up referring
      // to the same LinearLayout.
      return new ActivityOnLineMatchV2SearchBinding((LinearLayout) rootView, etSearch, flow, ivBack,
          ivDelete, llFlow, llSearchEmpty, main, recyclerViewMatch, refreshLayout, tvClearSearch,
          tvSearch);
    }
    // id still holds the failed lookup's value, for example R.id.tvSearch when only the last
    // lookup fails. The message therefore names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
