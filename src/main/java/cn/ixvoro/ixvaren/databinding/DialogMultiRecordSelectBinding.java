/*
 * Wraps the dialog_multi_record_select layout in an object with typed references to its root and
 * three child views. Both inflate methods build the tree and pass its root to bind, which can also
 * take a tree inflated elsewhere. bind either returns a binding with every view found or throws,
 * so no binding holds a null view.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class DialogMultiRecordSelectBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose return type is narrowed to ShapeLinearLayout
   * so callers get the concrete root without a cast.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final Button btnConfirmSelect;

  @NonNull
  public final RecyclerView recyclerMultiRecord;

  @NonNull
  public final TextView txtRunDate;

  private DialogMultiRecordSelectBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull Button btnConfirmSelect, @NonNull RecyclerView recyclerMultiRecord,
      @NonNull TextView txtRunDate) {
    this.rootView = rootView;
    this.btnConfirmSelect = btnConfirmSelect;
    this.recyclerMultiRecord = recyclerMultiRecord;
    this.txtRunDate = txtRunDate;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiRecordSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiRecordSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself: parent, if given, only supplies layout params,
    // and attaching here would make inflate return the parent instead of the new root. Attaching
    // is done by hand next, so attachToParent true with a null parent fails on parent.addView.
    View root = inflater.inflate(R.layout.dialog_multi_record_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiRecordSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnConfirmSelect;
      Button btnConfirmSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmSelect == null) {
        break missingId;
      }

      id = R.id.recyclerMultiRecord;
      RecyclerView recyclerMultiRecord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMultiRecord == null) {
        break missingId;
      }

      id = R.id.txtRunDate;
      TextView txtRunDate = ViewBindings.findChildViewById(rootView, id);
      if (txtRunDate == null) {
        break missingId;
      }

      return new DialogMultiRecordSelectBinding((ShapeLinearLayout) rootView, btnConfirmSelect,
          recyclerMultiRecord, txtRunDate);
    }
    // Example: with btnConfirmSelect and recyclerMultiRecord present but txtRunDate absent, id
    // still holds R.id.txtRunDate, so getResourceName yields a package:id/txtRunDate name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
