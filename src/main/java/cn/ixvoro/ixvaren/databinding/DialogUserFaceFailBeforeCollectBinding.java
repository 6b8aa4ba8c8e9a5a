/*
 * Binds the dialog_user_face_fail_before_collect layout to typed fields. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up six child views by ID and stores
 * them, with the CardView root, in one immutable holder. If a child is missing, binding stops with
 * a NullPointerException naming the first absent ID, so callers get a fully populated object or
 * none.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class DialogUserFaceFailBeforeCollectBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the passed view to CardView, so a
   * layout whose root has another type fails there with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView huanBangBt;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView quXiaoBt;

  @NonNull
  public final TextView title;

  private DialogUserFaceFailBeforeCollectBinding(@NonNull CardView rootView,
      @NonNull TextView content1, @NonNull TextView content2, @NonNull TextView huanBangBt,
      @NonNull LinearLayout llTitle, @NonNull TextView quXiaoBt, @NonNull TextView title) {
    this.rootView = rootView;
    this.content1 = content1;
    this.content2 = content2;
    this.huanBangBt = huanBangBt;
    this.llTitle = llTitle;
    this.quXiaoBt = quXiaoBt;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserFaceFailBeforeCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout attributes are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserFaceFailBeforeCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters and attaching
    // is done by hand below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_user_face_fail_before_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserFaceFailBeforeCollectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so after a break the variable holds the ID that failed.
    // For example, if huanBangBt and title are both absent, only huanBangBt is reported, because
    // the lookups stop at the first null.
    missingId: {
      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.huanBangBt;
      TextView huanBangBt = ViewBindings.findChildViewById(rootView, id);
      if (huanBangBt == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.quXiaoBt;
      TextView quXiaoBt = ViewBindings.findChildViewById(rootView, id);
      if (quXiaoBt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogUserFaceFailBeforeCollectBinding((CardView) rootView, content1, content2,
          huanBangBt, llTitle, quXiaoBt, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
