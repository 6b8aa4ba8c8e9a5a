/*
 * Binds activity_record_withdrawal, rooted in a LinearLayoutCompat, to its title bar, the text
 * view under empty_text, a refresh layout and a record list. Either inflate overload ends in bind.
 * bind checks the four ids in declaration order and builds the binding only when all of them are
 * present. The root cast in bind ties this class to that root type.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRecordWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TitleBar barRecordWithdrawal;

  /**
   * The field name differs from its resource id. It is bound from R.id.empty_text, so layout
   * searches and error messages use empty_text, not emptyText.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecord;

  private ActivityRecordWithdrawalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TitleBar barRecordWithdrawal, @NonNull TextView emptyText,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRecord) {
    this.rootView = rootView;
    this.barRecordWithdrawal = barRecordWithdrawal;
    this.emptyText = emptyText;
    this.refreshLayout = refreshLayout;
    this.rvRecord = rvRecord;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so bind receives the inflated root rather than the
    // parent. Attaching happens only through the addView call below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_record_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordWithdrawalBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barRecordWithdrawal;
      TitleBar barRecordWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (barRecordWithdrawal == null) {
        break missingId;
      }

      // If this view is absent, getResourceName returns a name ending in "id/empty_text", and that
      // is what the exception message shows.
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvRecord;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root. It runs only after all four lookups succeed.
      return new ActivityRecordWithdrawalBinding((LinearLayoutCompat) rootView,
          barRecordWithdrawal, emptyText, refreshLayout, rvRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
