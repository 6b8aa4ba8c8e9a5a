/*
 * Gives typed access to the activity_offline_match_clock_in layout: a ConstraintLayout root
 * holding two ImageButtons, a RecyclerView, a TitleBar and four TextViews. inflate creates the
 * tree from the layout resource and hands the root to bind. bind resolves each of the eight
 * children by id, in a fixed order. It constructs the binding only when every lookup succeeds, so
 * holders can use any field without null checks. A missing child stops the process with an
 * exception that names that child's id.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

public final class ActivityOfflineMatchClockInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClockIn;

  @NonNull
  public final ImageButton btnRank;

  @NonNull
  public final RecyclerView recyclerClockIn;

  @NonNull
  public final TitleBar titleBarClockIn;

  @NonNull
  public final TextView txtMatchDuration;

  @NonNull
  public final TextView txtMatchName;

  @NonNull
  public final TextView txtPackagePlayerName;

  @NonNull
  public final TextView txtRefreshTime;

  /**
   * The constructor is private, so bind is the only way to create an instance. bind passes it only
   * references it has already checked for null.
   */
  private ActivityOfflineMatchClockInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClockIn, @NonNull ImageButton btnRank,
      @NonNull RecyclerView recyclerClockIn, @NonNull TitleBar titleBarClockIn,
      @NonNull TextView txtMatchDuration, @NonNull TextView txtMatchName,
      @NonNull TextView txtPackagePlayerName, @NonNull TextView txtRefreshTime) {
    this.rootView = rootView;
    this.btnClockIn = btnClockIn;
    this.btnRank = btnRank;
    this.recyclerClockIn = recyclerClockIn;
    this.titleBarClockIn = titleBarClockIn;
    this.txtMatchDuration = txtMatchDuration;
    this.txtMatchName = txtMatchName;
    this.txtPackagePlayerName = txtPackagePlayerName;
    this.txtRefreshTime = txtRefreshTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineMatchClockInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineMatchClockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_offline_match_clock_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineMatchClockInBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // break missingId jumps past the return at the end of the block straight to the throw. That
    // return is the only normal exit from this method.
    missingId: {
      id = R.id.btnClockIn;
      ImageButton btnClockIn = ViewBindings.findChildViewById(rootView, id);
      if (btnClockIn == null) {
        break missingId;
      }

      id = R.id.btnRank;
      ImageButton btnRank = ViewBindings.findChildViewById(rootView, id);
      if (btnRank == null) {
        break missingId;
      }

      id = R.id.recyclerClockIn;
      RecyclerView recyclerClockIn = ViewBindings.findChildViewById(rootView, id);
      if (recyclerClockIn == null) {
        break missingId;
      }

      id = R.id.titleBarClockIn;
      TitleBar titleBarClockIn = ViewBindings.findChildViewById(rootView, id);
      if (titleBarClockIn == null) {
        break missingId;
      }

      id = R.id.txtMatchDuration;
      TextView txtMatchDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchDuration == null) {
        break missingId;
      }

      id = R.id.txtMatchName;
      TextView txtMatchName = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchName == null) {
        break missingId;
      }

      id = R.id.txtPackagePlayerName;
      TextView txtPackagePlayerName = ViewBindings.findChildViewById(rootView, id);
      if (txtPackagePlayerName == null) {
        break missingId;
      }

      // This is the last of the eight checks. Reaching the return below means every child was
      // found.
      id = R.id.txtRefreshTime;
      TextView txtRefreshTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRefreshTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match getRoot's return type. If the layout's root
      // were of another type, a ClassCastException would be thrown here after all lookups had
      // passed.
      return new ActivityOfflineMatchClockInBinding((ConstraintLayout) rootView, btnClockIn,
          btnRank, recyclerClockIn, titleBarClockIn, txtMatchDuration, txtMatchName,
          txtPackagePlayerName, txtRefreshTime);
    }
    // Only the first missing id is reported. If several views are absent, each one surfaces in
    // turn as the earlier ones are restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
