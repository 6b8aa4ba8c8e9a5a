/*
 * Binds the activity_run_record layout, whose root LinearLayout holds a single required
 * RecyclerView. inflate creates the tree and passes it to bind, and bind can also be called on a
 * tree inflated elsewhere.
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

public final class ActivityRunRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerRunRecord;

  private ActivityRunRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerRunRecord) {
    this.rootView = rootView;
    this.recyclerRunRecord = recyclerRunRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRunRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only shapes the root's layout params, and any attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.activity_run_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // With only one lookup, the only way out of this block without returning is a missing
    // recyclerRunRecord, so the message always names that id.
    missingId: {
      id = R.id.recyclerRunRecord;
      RecyclerView recyclerRunRecord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRunRecord == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityRunRecordBinding((LinearLayout) rootView, recyclerRunRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
