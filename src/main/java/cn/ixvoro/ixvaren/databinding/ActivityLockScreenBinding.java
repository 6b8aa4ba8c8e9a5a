/*
 * Binds the lock screen layout: a LinearLayout root, which is also exposed as layout, plus seven
 * TextViews found by id. inflate builds the tree and hands it to bind. bind finds the TextViews in
 * a fixed order and returns a binding holding all of them, or throws a NullPointerException naming
 * the first id it could not find. The fields are final and set once, so they keep pointing at the
 * views of the tree passed to bind.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ActivityLockScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView a2;

  @NonNull
  public final TextView aTimeText;

  @NonNull
  public final TextView juliText;

  /**
   * Refers to the root itself, the same view getRoot returns.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView peisuText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView weekText;

  private ActivityLockScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView a2,
      @NonNull TextView aTimeText, @NonNull TextView juliText, @NonNull LinearLayout layout,
      @NonNull TextView monthText, @NonNull TextView peisuText, @NonNull TextView timeText,
      @NonNull TextView weekText) {
    this.rootView = rootView;
    this.a2 = a2;
    this.aTimeText = aTimeText;
    this.juliText = juliText;
    this.layout = layout;
    this.monthText = monthText;
    this.peisuText = peisuText;
    this.timeText = timeText;
    this.weekText = weekText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation so bind receives the layout root even when a parent is supplied.
    View root = inflater.inflate(R.layout.activity_lock_screen, parent, false);
    // Needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On each failed check, id still holds the id just searched; if monthText is absent, id is
    // R.id.monthText and the later lookups are skipped.
    missingId: {
      id = R.id.a2;
      TextView a2 = ViewBindings.findChildViewById(rootView, id);
      if (a2 == null) {
        break missingId;
      }

      id = R.id.aTimeText;
      TextView aTimeText = ViewBindings.findChildViewById(rootView, id);
      if (aTimeText == null) {
        break missingId;
      }

      id = R.id.juliText;
      TextView juliText = ViewBindings.findChildViewById(rootView, id);
      if (juliText == null) {
        break missingId;
      }

      // layout is the cast root, so no lookup or null check is needed; only a ClassCastException
      // can end this step.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.monthText;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.peisuText;
      TextView peisuText = ViewBindings.findChildViewById(rootView, id);
      if (peisuText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.weekText;
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      return new ActivityLockScreenBinding((LinearLayout) rootView, a2, aTimeText, juliText, layout,
          monthText, peisuText, timeText, weekText);
    }
    // getResourceName turns the int id into its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
