/*
 * Holds typed references to the views of the item_multi_run_record_select layout under its
 * LinearLayout root. Both inflate overloads inflate that layout and pass the root to bind, and
 * bind can also be called directly on a root that is already inflated. bind looks up all six child
 * ids and calls the private constructor only when every one is found. As a result a binding never
 * holds a null view field, and a layout that lacks an id fails inside bind with an exception
 * naming the first id that was not found.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeCheckBox;

public final class ItemMultiRunRecordSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeCheckBox checkBoxSelectRecord;

  @NonNull
  public final ImageView imgSourceType;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtOtherValue;

  @NonNull
  public final TextView txtSourceText;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked every
   * argument for null.
   */
  private ItemMultiRunRecordSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeCheckBox checkBoxSelectRecord, @NonNull ImageView imgSourceType,
      @NonNull TextView txtDistance, @NonNull TextView txtOtherValue,
      @NonNull TextView txtSourceText, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.checkBoxSelectRecord = checkBoxSelectRecord;
    this.imgSourceType = imgSourceType;
    this.txtDistance = txtDistance;
    this.txtOtherValue = txtOtherValue;
    this.txtSourceText = txtSourceText;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiRunRecordSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller gets a detached root and must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiRunRecordSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself, which bind
    // needs; the parent only lends its layout parameters here, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_multi_run_record_select, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true the parent must be non-null, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiRunRecordSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, and the first null result breaks out of the
    // labeled block with id still naming that view, so later lookups are skipped. For example, if
    // txtDistance is absent, checkBoxSelectRecord and imgSourceType have already been found, id
    // holds R.id.txtDistance, and the message below names it.
    missingId: {
      id = R.id.checkBoxSelectRecord;
      ShapeCheckBox checkBoxSelectRecord = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelectRecord == null) {
        break missingId;
      }

      id = R.id.imgSourceType;
      ImageView imgSourceType = ViewBindings.findChildViewById(rootView, id);
      if (imgSourceType == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtOtherValue;
      TextView txtOtherValue = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherValue == null) {
        break missingId;
      }

      id = R.id.txtSourceText;
      TextView txtSourceText = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceText == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast runs only after all six children are found, and it throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemMultiRunRecordSelectBinding((LinearLayout) rootView, checkBoxSelectRecord,
          imgSourceType, txtDistance, txtOtherValue, txtSourceText, viewDivider);
    }
    // Reached only through a break; turns the numeric id left in id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
