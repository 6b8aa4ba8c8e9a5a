/*
 * Holds the six views of the dialog_send_chat layout, four TextViews, a ShapeEditText and an
 * ImageView under a ShapeLinearLayout root, as final public fields. Callers either inflate the
 * layout or bind an existing tree; both routes end in bind, which resolves each id in declaration
 * order and builds the holder only when none is missing. A missing view produces a
 * NullPointerException carrying the resource name of the first absent id, so the fields of a
 * returned instance are never null.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;

public final class DialogSendChatBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ShapeEditText editText;

  @NonNull
  public final TextView faSongBt;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView quXiaoBt;

  @NonNull
  public final ImageView touXiangImage;

  /**
   * Private constructor; bind is the only caller and passes views already found non-null.
   */
  private DialogSendChatBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView contentText, @NonNull ShapeEditText editText, @NonNull TextView faSongBt,
      @NonNull TextView nameText, @NonNull TextView quXiaoBt, @NonNull ImageView touXiangImage) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.editText = editText;
    this.faSongBt = faSongBt;
    this.nameText = nameText;
    this.quXiaoBt = quXiaoBt;
    this.touXiangImage = touXiangImage;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller places getRoot wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attach false here makes inflate return the layout root; passing true would return the parent
    // and break the cast in bind.
    View root = inflater.inflate(R.layout.dialog_send_chat, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Six lookups run in a fixed order; if only touXiangImage is absent, the first five succeed,
    // id ends as R.id.touXiangImage and that name is thrown.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.editText;
      ShapeEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.faSongBt;
      TextView faSongBt = ViewBindings.findChildViewById(rootView, id);
      if (faSongBt == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.quXiaoBt;
      TextView quXiaoBt = ViewBindings.findChildViewById(rootView, id);
      if (quXiaoBt == null) {
        break missingId;
      }

      id = R.id.touXiangImage;
      ImageView touXiangImage = ViewBindings.findChildViewById(rootView, id);
      if (touXiangImage == null) {
        break missingId;
      }

      return new DialogSendChatBinding((ShapeLinearLayout) rootView, contentText, editText,
          faSongBt, nameText, quXiaoBt, touXiangImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
