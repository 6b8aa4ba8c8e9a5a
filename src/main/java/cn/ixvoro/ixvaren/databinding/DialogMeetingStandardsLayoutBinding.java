/*
 * Holds the three required TextViews, contentText, quXiaoBt and queDingBt, of the
 * dialog_meeting_standards_layout layout, whose root is a ShapeLinearLayout. Inflation ends in
 * bind, which resolves each view in that order. It builds the holder only when none is missing;
 * otherwise it throws, naming the first absent ID.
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

public final class DialogMeetingStandardsLayoutBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView quXiaoBt;

  @NonNull
  public final TextView queDingBt;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private DialogMeetingStandardsLayoutBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView contentText, @NonNull TextView quXiaoBt, @NonNull TextView queDingBt) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.quXiaoBt = quXiaoBt;
    this.queDingBt = queDingBt;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetingStandardsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetingStandardsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. The addView below attaches the root
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_meeting_standards_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetingStandardsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error after a break names the view that was not
    // found. For example, it names quXiaoBt when contentText exists but quXiaoBt does not.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.quXiaoBt;
      TextView quXiaoBt = ViewBindings.findChildViewById(rootView, id);
      if (quXiaoBt == null) {
        break missingId;
      }

      id = R.id.queDingBt;
      TextView queDingBt = ViewBindings.findChildViewById(rootView, id);
      if (queDingBt == null) {
        break missingId;
      }

      return new DialogMeetingStandardsLayoutBinding((ShapeLinearLayout) rootView, contentText,
          quXiaoBt, queDingBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
