/*
 * Gives typed access to the views of the activity_offline_cp_punch_out layout: a LinearLayout
 * root, a FrameLayout, a TitleBar and two TextViews. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each child by id and builds the object only when all four
 * are found, so every public field is non-null. The fields are final and set once by the private
 * constructor.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

public final class ActivityOfflineCpPunchOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentPunchOutMain;

  @NonNull
  public final TitleBar titlePunchOut;

  @NonNull
  public final TextView txtPunchOut;

  @NonNull
  public final TextView txtPunchOutRecord;

  private ActivityOfflineCpPunchOutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentPunchOutMain, @NonNull TitleBar titlePunchOut,
      @NonNull TextView txtPunchOut, @NonNull TextView txtPunchOutRecord) {
    this.rootView = rootView;
    this.fragmentPunchOutMain = fragmentPunchOutMain;
    this.titlePunchOut = titlePunchOut;
    this.txtPunchOut = txtPunchOut;
    this.txtPunchOutRecord = txtPunchOutRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineCpPunchOutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached and without a parent's layout parameters,
    // so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineCpPunchOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When LayoutInflater attaches, it returns the parent
    // instead of the inflated view, and bind would then search from the wrong root. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_offline_cp_punch_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineCpPunchOutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the view that was not
      // found. For example, if titlePunchOut is absent, id stays R.id.titlePunchOut and the thrown
      // message ends with that resource's name.
      id = R.id.fragmentPunchOutMain;
      FrameLayout fragmentPunchOutMain = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPunchOutMain == null) {
        break missingId;
      }

      id = R.id.titlePunchOut;
      TitleBar titlePunchOut = ViewBindings.findChildViewById(rootView, id);
      if (titlePunchOut == null) {
        break missingId;
      }

      id = R.id.txtPunchOut;
      TextView txtPunchOut = ViewBindings.findChildViewById(rootView, id);
      if (txtPunchOut == null) {
        break missingId;
      }

      id = R.id.txtPunchOutRecord;
      TextView txtPunchOutRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtPunchOutRecord == null) {
        break missingId;
      }

      return new ActivityOfflineCpPunchOutBinding((LinearLayout) rootView, fragmentPunchOutMain,
          titlePunchOut, txtPunchOut, txtPunchOutRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
