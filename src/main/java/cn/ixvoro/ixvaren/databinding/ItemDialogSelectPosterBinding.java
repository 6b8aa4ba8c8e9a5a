/*
 * Binds an item_dialog_select_poster row, a LinearLayout holding one ShapeTextView. inflate
 * creates the view and hands it to bind. bind finds that child and throws a NullPointerException
 * naming its id if the child is absent.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeTextView;

public final class ItemDialogSelectPosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView tvSelectPoster;

  private ItemDialogSelectPosterBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView tvSelectPoster) {
    this.rootView = rootView;
    this.tvSelectPoster = tvSelectPoster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSelectPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSelectPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated item root is returned for bind's cast; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_dialog_select_poster, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSelectPosterBinding bind(@NonNull View rootView) {
    // id records the lookup that failed so the error path below can resolve its name.
    int id;
    missingId: {
      id = R.id.tvSelectPoster;
      ShapeTextView tvSelectPoster = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPoster == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new ItemDialogSelectPosterBinding((LinearLayout) rootView, tvSelectPoster);
    }
    // Here the only possible missing id is tvSelectPoster.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
