/*
 * Binds layout activity_red_packet_send_to_user: a LinearLayout root, stored as both rootView and
 * main, plus a RecyclerView, a title bar and an EditText found below it. Both inflate methods end
 * in bind, which checks the three children in order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

/**
 * ViewBinding for {@code activity_red_packet_send_to_user.xml} view.
 */
public final class ActivityRedPacketSendToUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final EditText tvName;

  private ActivityRedPacketSendToUserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull RecyclerView recyclerView, @NonNull TitleBar title,
      @NonNull EditText tvName) {
    this.rootView = rootView;
    this.main = main;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPacketSendToUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPacketSendToUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; when attaching is requested, addView
    // does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_red_packet_send_to_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketSendToUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // main is the root cast directly, not found by a search, and this cast comes first, so a
      // root that is not a LinearLayout fails with ClassCastException before any lookup.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvName;
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityRedPacketSendToUserBinding((LinearLayout) rootView, main, recyclerView,
          title, tvName);
    }
    // Reached only after a break; id then holds the first missing of recyclerView, title and
    // tvName, and it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
