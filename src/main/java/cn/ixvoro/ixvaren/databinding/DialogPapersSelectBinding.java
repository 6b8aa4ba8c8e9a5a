/*
 * Maps the dialog_papers_select layout onto an object with a LinearLayout root, one ShapeTextView
 * (tvCancel) and four TextViews. Both inflate overloads end in bind, which finds each child by id
 * in declaration order. It throws with the resource name of the first child it cannot find, so
 * callers get either every view or none.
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

import com.hjq.shape.view.ShapeTextView;

public final class DialogPapersSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other four children, tvCancel is typed as the ShapeTextView subclass, and its
   * lookup checks for that type.
   */
  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final TextView tvHK;

  @NonNull
  public final TextView tvIdentityCard;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvPassPort;

  private DialogPapersSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView tvCancel, @NonNull TextView tvHK, @NonNull TextView tvIdentityCard,
      @NonNull TextView tvOther, @NonNull TextView tvPassPort) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvHK = tvHK;
    this.tvIdentityCard = tvIdentityCard;
    this.tvOther = tvOther;
    this.tvPassPort = tvPassPort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPapersSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPapersSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching is done separately so that root stays
    // the inflated view, and a true flag with a null parent throws at that step.
    View root = inflater.inflate(R.layout.dialog_papers_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPapersSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvCancel;
      // findChildViewById returns a value of the variable's type, so a plain TextView under
      // R.id.tvCancel would throw ClassCastException instead of breaking out.
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvHK;
      TextView tvHK = ViewBindings.findChildViewById(rootView, id);
      if (tvHK == null) {
        break missingId;
      }

      id = R.id.tvIdentityCard;
      TextView tvIdentityCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityCard == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvPassPort;
      TextView tvPassPort = ViewBindings.findChildViewById(rootView, id);
      if (tvPassPort == null) {
        break missingId;
      }

      return new DialogPapersSelectBinding((LinearLayout) rootView, tvCancel, tvHK, tvIdentityCard,
          tvOther, tvPassPort);
    }
    // Example: with tvHK missing, id was last set to R.id.tvHK before the break, so the exception
    // names tvHK even if tvOther is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
