/*
 * Inflates or wraps the image-list search screen's layout and holds direct references to its
 * twelve required child views plus the LinearLayout root. Callers go through one of the two
 * inflate overloads or through bind. Both inflate paths end in bind, which looks up every child by
 * id and runs the private constructor only when all twelve are found. A lookup that returns null
 * stops the chain at once and becomes a NullPointerException naming the first absent id, so a
 * binding object never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.FlowLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ViewBinding for {@code R.layout.activity_image_list_search}
 */
public final class ActivityImageListSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull public final ImageButton btnClearEdit;

  @NonNull public final ImageButton btnRemoveSearchHistory;

  @NonNull public final FlowLayout flowSearchHistory;

  @NonNull public final LinearLayout linTotalPhone;

  @NonNull public final LinearLayout linearSearchHistory;

  @NonNull public final LinearLayout noData;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SmartRefreshLayout refreshLayout;

  @NonNull public final ImageButton returnBlack;

  @NonNull public final EditText searchEditText;

  @NonNull public final TextView tvGoBack;

  @NonNull public final TextView tvTotalPhone;

  /**
   * Private so that bind is the only way to build an instance; it stores the references without
   * checking them, because bind has already rejected nulls.
   */
  private ActivityImageListSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClearEdit, @NonNull ImageButton btnRemoveSearchHistory,
      @NonNull FlowLayout flowSearchHistory, @NonNull LinearLayout linTotalPhone,
      @NonNull LinearLayout linearSearchHistory, @NonNull LinearLayout noData,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageButton returnBlack, @NonNull EditText searchEditText, @NonNull TextView tvGoBack,
      @NonNull TextView tvTotalPhone) {
    this.rootView = rootView;
    this.btnClearEdit = btnClearEdit;
    this.btnRemoveSearchHistory = btnRemoveSearchHistory;
    this.flowSearchHistory = flowSearchHistory;
    this.linTotalPhone = linTotalPhone;
    this.linearSearchHistory = linearSearchHistory;
    this.noData = noData;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.returnBlack = returnBlack;
    this.searchEditText = searchEditText;
    this.tvGoBack = tvGoBack;
    this.tvTotalPhone = tvTotalPhone;
  }

  /**
   * Returns the same view that bind received, so its parent is whatever inflate or the caller
   * attached it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ActivityImageListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is handed to the inflater even when attachToParent is false, so the root's
   * layout_* attributes become LayoutParams suited to that parent.
   */
  @NonNull
  public static ActivityImageListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here: with true the inflater would return parent instead of the
    // new root, and bind would then inspect and cast the parent.
    View root = inflater.inflate(R.layout.activity_image_list_search, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The single-argument overload passes null and false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps a view already inflated from this layout. rootView must be a LinearLayout, or the cast
   * at the end throws ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static ActivityImageListSearchBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first failure wins. If both btnClearEdit and
      // tvTotalPhone are absent, only btnClearEdit's name is reported.
      id = R.id.btnClearEdit;
      ImageButton btnClearEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnClearEdit == null) {
        break missingId;
      }

      id = R.id.btnRemoveSearchHistory;
      ImageButton btnRemoveSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveSearchHistory == null) {
        break missingId;
      }

      id = R.id.flowSearchHistory;
      FlowLayout flowSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (flowSearchHistory == null) {
        break missingId;
      }

      id = R.id.linTotalPhone;
      LinearLayout linTotalPhone = ViewBindings.findChildViewById(rootView, id);
      if (linTotalPhone == null) {
        break missingId;
      }

      id = R.id.linearSearchHistory;
      LinearLayout linearSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (linearSearchHistory == null) {
        break missingId;
      }

      id = R.id.noData;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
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

      id = R.id.returnBlack;
      ImageButton returnBlack = ViewBindings.findChildViewById(rootView, id);
      if (returnBlack == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.tvGoBack;
      TextView tvGoBack = ViewBindings.findChildViewById(rootView, id);
      if (tvGoBack == null) {
        break missingId;
      }

      id = R.id.tvTotalPhone;
      TextView tvTotalPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPhone == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ActivityImageListSearchBinding((LinearLayout) rootView, btnClearEdit,
          btnRemoveSearchHistory, flowSearchHistory, linTotalPhone, linearSearchHistory, noData,
          recyclerView, refreshLayout, returnBlack, searchEditText, tvGoBack, tvTotalPhone);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // labeled block funnels every failed lookup into this single exit instead of twelve separate
    // throw statements.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
