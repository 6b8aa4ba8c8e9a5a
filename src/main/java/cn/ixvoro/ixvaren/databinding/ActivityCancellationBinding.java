/*
 * Wraps the activity_cancellation layout in an object holding its root ConstraintLayout and four
 * child views: a Button, an ImageView, a TitleBar and a TextView. inflate creates the tree and
 * passes its root to bind. bind finds each child by id in a fixed order and constructs the binding
 * only when all four are present, otherwise throwing with the first missing id.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

public final class ActivityCancellationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDetermine;

  @NonNull
  public final ImageView iconWebChat;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView title2;

  private ActivityCancellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDetermine, @NonNull ImageView iconWebChat, @NonNull TitleBar title,
      @NonNull TextView title2) {
    this.rootView = rootView;
    this.btnDetermine = btnDetermine;
    this.iconWebChat = iconWebChat;
    this.title = title;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; the parent only lends layout params. The addView below
    // attaches when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The layout id is spelled btn_determine while the field is btnDetermine, so a search of the
      // layout for the field name finds nothing.
      id = R.id.btn_determine;
      Button btnDetermine = ViewBindings.findChildViewById(rootView, id);
      if (btnDetermine == null) {
        break missingId;
      }

      id = R.id.iconWebChat;
      ImageView iconWebChat = ViewBindings.findChildViewById(rootView, id);
      if (iconWebChat == null) {
        break missingId;
      }

      // If this or a later lookup fails, btnDetermine and iconWebChat have already been found, and
      // id holds R.id.title or the later id for the message.
      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and throws otherwise.
      return new ActivityCancellationBinding((ConstraintLayout) rootView, btnDetermine, iconWebChat,
          title, title2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
