/*
 * Binds the activity_another_lock_screen layout, whose root is a LinearLayout, to final TextView
 * fields plus the root itself. inflate creates the tree and calls bind, which finds each TextView
 * by id in declaration order and throws at the first one it cannot find. Only a complete set
 * reaches the private constructor. The root appears twice, as the private rootView behind getRoot
 * and as the public field layout.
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

/**
 * 用法：
 *
 *      ActivityAnotherLockScreenBinding binding = ActivityAnotherLockScreenBinding.inflate(getLayoutInflater());
 *      setContentView(binding.getRoot());
 */
public final class ActivityAnotherLockScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView a2;

  @NonNull
  public final TextView aTimeText;

  @NonNull
  public final TextView juliText;

  /**
   * Not looked up: bind fills it by casting the root, so it is the same object getRoot returns.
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

  /**
   * Private, so bind is the only source of instances. Seven of its nine parameters are TextViews,
   * so a misordered argument at the call in bind would compile and bind the wrong text view.
   */
  private ActivityAnotherLockScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView a2,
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
  public static ActivityAnotherLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves placing the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnotherLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, since that would return the parent instead of the root bind
    // expects. Attachment, when asked for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_another_lock_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnotherLockScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The label lets any failed lookup jump past the return straight to the throw, with id still
    // set to the id that found nothing. For instance, a missing weekText, the last check, is
    // reported only after the six other lookups succeed.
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

      // Taken by cast between the lookups. A root that is not a LinearLayout fails here with
      // ClassCastException once a2, aTimeText and juliText have been found.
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

      return new ActivityAnotherLockScreenBinding((LinearLayout) rootView, a2, aTimeText, juliText,
          layout, monthText, peisuText, timeText, weekText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
