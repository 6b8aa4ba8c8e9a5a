/*
 * Holds typed references to the nine views of the activity_order_search layout, whose root is a
 * LinearLayoutCompat. Both inflate overloads build the view tree and end in bind, and callers
 * holding an already inflated root can call bind directly. bind looks up each child by resource id
 * in a fixed order and passes them all to the private constructor. If any child is missing it
 * throws a NullPointerException naming that id, so a binding either has every field set or is
 * never created.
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

public final class ActivityOrderSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayoutCompat, so a root of any
   * other class fails with ClassCastException before a binding exists.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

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

  @NonNull
  public final RecyclerView rvPaid;

  @NonNull
  public final ImageButton tvClearSearch;

  @NonNull
  public final TextView tvSearch;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each final field is
   * set exactly once to a real view.
   */
  private ActivityOrderSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText etSearch, @NonNull FlowLayout flow, @NonNull ImageButton ivBack,
      @NonNull ImageButton ivDelete, @NonNull LinearLayoutCompat llFlow,
      @NonNull LinearLayout llSearchEmpty, @NonNull RecyclerView rvPaid,
      @NonNull ImageButton tvClearSearch, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flow = flow;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llFlow = llFlow;
    this.llSearchEmpty = llSearchEmpty;
    this.rvPaid = rvPaid;
    this.tvClearSearch = tvClearSearch;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without attaching it. Attaching is then done by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block and reassigned before each lookup. After a break it
    // therefore still holds the id of the first view that was not found, and the lookups after it
    // never run.
    missingId: {
      id = R.id.etSearch;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no descendant has this id.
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

      id = R.id.rvPaid;
      RecyclerView rvPaid = ViewBindings.findChildViewById(rootView, id);
      if (rvPaid == null) {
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

      // Reached only when all nine lookups succeeded.
      return new ActivityOrderSearchBinding((LinearLayoutCompat) rootView, etSearch, flow, ivBack,
          ivDelete, llFlow, llSearchEmpty, rvPaid, tvClearSearch, tvSearch);
    }
    // Example: if etSearch is found but flow is not, id equals R.id.flow here. The message then
    // carries that id's full resource name rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
