/*
 * Binds the dialog_check_idcard_before_collect layout to a CardView root plus five children:
 * content1, content2, huanBangBt, llTitle and quXiaoBt. The IDs must exist in this particular
 * layout resource for bind to succeed. A caller gets an instance from inflate, which builds and
 * optionally attaches the view tree, or from bind on a view it already holds.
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

public final class DialogCheckIdcardBeforeCollectBinding implements ViewBinding {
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

  private DialogCheckIdcardBeforeCollectBinding(@NonNull CardView rootView,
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
  public static DialogCheckIdcardBeforeCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the card is created without parent
    // layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckIdcardBeforeCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Attaching separately keeps the returned view
    // as the card for bind.
    View root = inflater.inflate(R.layout.dialog_check_idcard_before_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckIdcardBeforeCollectBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that child's ID. If only quXiaoBt is
    // missing, all four earlier lookups succeed and the message names quXiaoBt.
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

      return new DialogCheckIdcardBeforeCollectBinding((CardView) rootView, content1, content2,
          huanBangBt, llTitle, quXiaoBt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
