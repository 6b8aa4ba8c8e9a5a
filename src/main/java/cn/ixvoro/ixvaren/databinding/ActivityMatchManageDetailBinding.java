/*
 * Exposes the views of the match-management detail screen, whose root is a RelativeLayout inflated
 * from activity_match_manage_detail. bind looks for seven views in turn: two ShapeTextView
 * actions, the recycler list, the SmartRefreshLayout around it, two ShapeLinearLayout sign-up
 * panels and the title bar. It builds the object only when all seven are present. inflate is a
 * convenience that inflates and then calls bind. A caller that already has the tree can call bind
 * directly.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMatchManageDetailBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted bindings beside it, this root is a RelativeLayout, and both
   * getRoot and the cast in bind depend on that.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeTextView intoGroupChat;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShapeTextView sendNotice;

  @NonNull
  public final ShapeLinearLayout signUpIncome;

  @NonNull
  public final ShapeLinearLayout signUpStatistics;

  @NonNull
  public final TitleBar title;

  /**
   * Receives views already found and null-checked in bind. The argument order must match the call
   * at the end of bind, because several parameters share a type and a swap would still compile.
   */
  private ActivityMatchManageDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeTextView intoGroupChat, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ShapeTextView sendNotice,
      @NonNull ShapeLinearLayout signUpIncome, @NonNull ShapeLinearLayout signUpStatistics,
      @NonNull TitleBar title) {
    this.rootView = rootView;
    this.intoGroupChat = intoGroupChat;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sendNotice = sendNotice;
    this.signUpIncome = signUpIncome;
    this.signUpStatistics = signUpStatistics;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchManageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach, so the returned root
    // is not in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become real LayoutParams.
    // Attaching is a separate addView, so the inflater always returns the root itself.
    View root = inflater.inflate(R.layout.activity_match_manage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchManageDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.intoGroupChat;
      ShapeTextView intoGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (intoGroupChat == null) {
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

      // The id sendNotice also appears in the setting binding, where it is looked up as a
      // RelativeLayout. Here the same id must resolve to a ShapeTextView in this layout, or the
      // assignment fails with ClassCastException.
      id = R.id.sendNotice;
      ShapeTextView sendNotice = ViewBindings.findChildViewById(rootView, id);
      if (sendNotice == null) {
        break missingId;
      }

      id = R.id.signUpIncome;
      ShapeLinearLayout signUpIncome = ViewBindings.findChildViewById(rootView, id);
      if (signUpIncome == null) {
        break missingId;
      }

      id = R.id.signUpStatistics;
      ShapeLinearLayout signUpStatistics = ViewBindings.findChildViewById(rootView, id);
      if (signUpStatistics == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null. The cast then requires the inflated
      // root to be a RelativeLayout.
      return new ActivityMatchManageDetailBinding((RelativeLayout) rootView, intoGroupChat,
          recyclerView, refreshLayout, sendNotice, signUpIncome, signUpStatistics, title);
    }
    // Turns the failed numeric id into its resource name, so the exception reads like
    // package:id/signUpIncome instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
