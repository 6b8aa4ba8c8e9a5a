/*
 * Binds the item_team_signup_exclusive layout, whose root is a ShapeLinearLayout from the
 * com.hjq.shape library rather than a plain LinearLayout. Both inflate overloads end in bind,
 * which resolves two ImageViews and five TextViews by ID in order. It builds the immutable binding
 * only when every one of them is found. The first missing ID aborts binding with a
 * NullPointerException naming that resource.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemTeamSignupExclusiveBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView imgTeamSignup;

  @NonNull
  public final ImageView imgTeamSignupStatus;

  @NonNull
  public final TextView txtCommissionDes;

  @NonNull
  public final TextView txtGameName;

  @NonNull
  public final TextView txtSignupCount;

  @NonNull
  public final TextView txtSignupStartDate;

  @NonNull
  public final TextView txtVisitCount;

  private ItemTeamSignupExclusiveBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView imgTeamSignup, @NonNull ImageView imgTeamSignupStatus,
      @NonNull TextView txtCommissionDes, @NonNull TextView txtGameName,
      @NonNull TextView txtSignupCount, @NonNull TextView txtSignupStartDate,
      @NonNull TextView txtVisitCount) {
    this.rootView = rootView;
    this.imgTeamSignup = imgTeamSignup;
    this.imgTeamSignupStatus = imgTeamSignupStatus;
    this.txtCommissionDes = txtCommissionDes;
    this.txtGameName = txtGameName;
    this.txtSignupCount = txtSignupCount;
    this.txtSignupStartDate = txtSignupStartDate;
    this.txtVisitCount = txtVisitCount;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamSignupExclusiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the inflater drops the root's layout_ attributes, so
    // its size comes from whatever container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamSignupExclusiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_team_signup_exclusive, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView, so
    // callers passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamSignupExclusiveBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    // Checks run from imgTeamSignup first to txtVisitCount last; id is updated before each search,
    // so the failure path below can name the view that was not found.
    missingId: {
      id = R.id.imgTeamSignup;
      ImageView imgTeamSignup = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamSignup == null) {
        break missingId;
      }

      id = R.id.imgTeamSignupStatus;
      ImageView imgTeamSignupStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamSignupStatus == null) {
        break missingId;
      }

      id = R.id.txtCommissionDes;
      TextView txtCommissionDes = ViewBindings.findChildViewById(rootView, id);
      if (txtCommissionDes == null) {
        break missingId;
      }

      id = R.id.txtGameName;
      TextView txtGameName = ViewBindings.findChildViewById(rootView, id);
      if (txtGameName == null) {
        break missingId;
      }

      id = R.id.txtSignupCount;
      TextView txtSignupCount = ViewBindings.findChildViewById(rootView, id);
      if (txtSignupCount == null) {
        break missingId;
      }

      id = R.id.txtSignupStartDate;
      TextView txtSignupStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSignupStartDate == null) {
        break missingId;
      }

      id = R.id.txtVisitCount;
      TextView txtVisitCount = ViewBindings.findChildViewById(rootView, id);
      if (txtVisitCount == null) {
        break missingId;
      }

      // The cast to ShapeLinearLayout happens only after all seven lookups pass, so a layout
      // missing a view reports the missing ID even if its root type is also wrong.
      return new ItemTeamSignupExclusiveBinding((ShapeLinearLayout) rootView, imgTeamSignup,
          imgTeamSignupStatus, txtCommissionDes, txtGameName, txtSignupCount, txtSignupStartDate,
          txtVisitCount);
    }
    // The name is resolved through the root's own Resources, the same resource table the layout
    // was inflated from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
