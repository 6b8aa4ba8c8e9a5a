/*
 * Binds the notice-sending screen inflated from activity_match_manage_send_notice: a
 * RelativeLayout root holding a text input, a photo list, a title bar and a confirm button.
 * inflate builds the tree and hands its root to bind, which checks the four views in order. bind
 * returns a fully filled object or throws at the first view it cannot find.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityMatchManageSendNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeEditText edText;

  @NonNull
  public final ShapeRecyclerView recyclerPhoto;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final ShapeTextView tvSure;

  /**
   * Private so only bind, after its null checks, can create an instance.
   */
  private ActivityMatchManageSendNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeEditText edText, @NonNull ShapeRecyclerView recyclerPhoto,
      @NonNull TitleBar title, @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.edText = edText;
    this.recyclerPhoto = recyclerPhoto;
    this.title = title;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchManageSendNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are dropped and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchManageSendNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams. addView is called separately so bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_match_manage_send_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchManageSendNoticeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The id uses an underscore while the field is edText. A search for ed_text finds this
      // lookup, not the field.
      id = R.id.ed_text;
      ShapeEditText edText = ViewBindings.findChildViewById(rootView, id);
      if (edText == null) {
        break missingId;
      }

      id = R.id.recyclerPhoto;
      ShapeRecyclerView recyclerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhoto == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, matching the type returned by getRoot.
      return new ActivityMatchManageSendNoticeBinding((RelativeLayout) rootView, edText,
          recyclerPhoto, title, tvSure);
    }
    // id holds the last value assigned before the break. If recyclerPhoto is missing, the message
    // names recyclerPhoto even though ed_text was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
