/*
 * Binds the fragment_friend2 layout, a LinearLayout root holding a ShapeEditText from the
 * com.hjq.shape library, a RecyclerView, a SmartRefreshLayout and a TextView. inflate always goes
 * through bind. bind looks the four views up in field order and throws a NullPointerException with
 * the resource name of the first one missing.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFriend2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored under the library's ShapeEditText type; a view of another class under editText fails
   * the assignment in bind.
   */
  @NonNull
  public final ShapeEditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvFriendsNum;

  /**
   * Private and called only from bind, so each stored view was already checked for null.
   */
  private FragmentFriend2Binding(@NonNull LinearLayout rootView, @NonNull ShapeEditText editText,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvFriendsNum) {
    this.rootView = rootView;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvFriendsNum = tvFriendsNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriend2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriend2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false; addView attaches the root when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_friend2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup updates id before searching. For example, if only tv_friends_num is missing, the
   * first three lookups succeed, id ends as R.id.tv_friends_num, and the exception message carries
   * its resource name.
   */
  @NonNull
  public static FragmentFriend2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText;
      ShapeEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_friends_num;
      TextView tvFriendsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendsNum == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FragmentFriend2Binding((LinearLayout) rootView, editText, recyclerView,
          refreshLayout, tvFriendsNum);
    }
    // Turns the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
