/*
 * Binds two views of the activity_paid_success layout, a TitleBar and a TextView, under a
 * LinearLayoutCompat root. Both inflate overloads delegate to bind, which throws a
 * NullPointerException naming the first id it cannot find.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

public final class ActivityPaidSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * TitleBar is from the com.hjq.bar library. A view with this id of another class throws
   * ClassCastException during bind.
   */
  @NonNull
  public final TitleBar tvBar;

  @NonNull
  public final TextView tvPaidSurplusTime;

  private ActivityPaidSuccessBinding(@NonNull LinearLayoutCompat rootView, @NonNull TitleBar tvBar,
      @NonNull TextView tvPaidSurplusTime) {
    this.rootView = rootView;
    this.tvBar = tvBar;
    this.tvPaidSurplusTime = tvPaidSurplusTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaidSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaidSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. Attaching happens below, and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_paid_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaidSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a miss, id still holds the failed lookup, for example R.id.tvBar if the title bar is
    // absent.
    missingId: {
      id = R.id.tvBar;
      TitleBar tvBar = ViewBindings.findChildViewById(rootView, id);
      if (tvBar == null) {
        break missingId;
      }

      id = R.id.tvPaidSurplusTime;
      TextView tvPaidSurplusTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidSurplusTime == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast requires a LinearLayoutCompat root.
      return new ActivityPaidSuccessBinding((LinearLayoutCompat) rootView, tvBar, tvPaidSurplusTime
          );
    }
    // Turns the stored integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
