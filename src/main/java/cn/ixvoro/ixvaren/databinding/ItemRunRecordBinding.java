/*
 * Inflates the item_run_record layout, or wraps an existing copy, and exposes its LinearLayout
 * root and four TextViews through final fields. The one-argument inflate delegates with a null
 * parent and no attach. The three-argument form inflates detached, optionally adds the root to the
 * parent, and then calls bind. bind resolves txtDistance, txtRecordTime, txtTimeUsed and
 * txtViewPath in that order. It returns a binding only when all four exist and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ItemRunRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtRecordTime;

  @NonNull
  public final TextView txtTimeUsed;

  @NonNull
  public final TextView txtViewPath;

  private ItemRunRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDistance,
      @NonNull TextView txtRecordTime, @NonNull TextView txtTimeUsed,
      @NonNull TextView txtViewPath) {
    this.rootView = rootView;
    this.txtDistance = txtDistance;
    this.txtRecordTime = txtRecordTime;
    this.txtTimeUsed = txtTimeUsed;
    this.txtViewPath = txtViewPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRunRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRunRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params here. Attachment comes from the addView
    // below, which dereferences parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_run_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRunRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      // Each id is written into id before its lookup, so the value left there at a break always
      // belongs to the view that was not found.
      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtRecordTime;
      TextView txtRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordTime == null) {
        break missingId;
      }

      id = R.id.txtTimeUsed;
      TextView txtTimeUsed = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeUsed == null) {
        break missingId;
      }

      id = R.id.txtViewPath;
      TextView txtViewPath = ViewBindings.findChildViewById(rootView, id);
      if (txtViewPath == null) {
        break missingId;
      }

      // The root cast runs after all four lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view message.
      return new ItemRunRecordBinding((LinearLayout) rootView, txtDistance, txtRecordTime,
          txtTimeUsed, txtViewPath);
    }
    // Example: with txtDistance present but txtRecordTime absent, id holds R.id.txtRecordTime, so
    // the message names it, and txtTimeUsed and txtViewPath are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
