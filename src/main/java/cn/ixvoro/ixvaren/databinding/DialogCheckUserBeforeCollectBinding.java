/*
 * Provides typed access to the dialog_check_user_before_collect layout. Its CardView root holds
 * three TextViews named content1, content2 and huanBangBt, a LinearLayout llTitle and a TextView
 * quXiaoBt. The two inflate methods create the view tree and pass its root to bind, and bind can
 * also be used on its own. bind resolves all five children before the private constructor runs, so
 * each public field is final and non-null for the binding's lifetime.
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

public final class DialogCheckUserBeforeCollectBinding implements ViewBinding {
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

  /**
   * Only bind calls this, and only after confirming each argument was found.
   */
  private DialogCheckUserBeforeCollectBinding(@NonNull CardView rootView,
      @NonNull TextView content1, @NonNull TextView content2, @NonNull TextView huanBangBt,
      @NonNull LinearLayout llTitle, @NonNull TextView quXiaoBt) {
    this.rootView = rootView;
    this.content1 = content1;
    this.content2 = content2;
    this.huanBangBt = huanBangBt;
    this.llTitle = llTitle;
    this.quXiaoBt = quXiaoBt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckUserBeforeCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckUserBeforeCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params for the card even though it is not
    // attached yet.
    View root = inflater.inflate(R.layout.dialog_check_user_before_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckUserBeforeCollectBinding bind(@NonNull View rootView) {
    // id is declared before the labelled block so the throw after it can still read the last ID
    // tried.
    int id;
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

      return new DialogCheckUserBeforeCollectBinding((CardView) rootView, content1, content2,
          huanBangBt, llTitle, quXiaoBt);
    }
    // Reached only through a break, so id is always one of the five child IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
