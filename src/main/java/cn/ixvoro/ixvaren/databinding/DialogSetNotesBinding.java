/*
 * Provides typed handles to the dialog_set_notes layout: a ShapeEditText and two TextViews under a
 * ShapeLinearLayout root. bind looks up each id under the given root in a fixed order and either
 * returns the holder or throws a NullPointerException naming the first absent id; both inflate
 * overloads build the view tree and then call bind.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;

public final class DialogSetNotesBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeEditText etName;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvLength;

  /**
   * Reached only from bind, so all three views are non-null when stored.
   */
  private DialogSetNotesBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeEditText etName, @NonNull TextView tvErrorTip, @NonNull TextView tvLength) {
    this.rootView = rootView;
    this.etName = etName;
    this.tvErrorTip = tvErrorTip;
    this.tvLength = tvLength;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.dialog_set_notes, parent, false);
    // Requires a non-null parent when attachToRoot is true, since addView is invoked on it.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetNotesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Order is et_name, tvErrorTip, tvLength; with tvErrorTip absent, the message names tvErrorTip
    // even if tvLength is absent too.
    missingId: {
      id = R.id.et_name;
      ShapeEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tvLength;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      return new DialogSetNotesBinding((ShapeLinearLayout) rootView, etName, tvErrorTip, tvLength);
    }
    // Converts the int id back to its resource name so the message names the view rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
