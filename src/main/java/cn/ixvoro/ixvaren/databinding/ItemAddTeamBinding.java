/*
 * Wraps an inflated item_add_team layout, a LinearLayout root with five required children, and
 * exposes them as typed final fields. Both inflate overloads end in bind, which finds each child
 * by ID in a fixed order and calls the private constructor only once all five are present, so no
 * field is ever null. Otherwise a NullPointerException names the missing ID.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeTextView;

public final class ItemAddTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout linUser;

  @NonNull
  public final ShapeTextView tvBtn;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvUserName;

  private ItemAddTeamBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader,
      @NonNull LinearLayout linUser, @NonNull ShapeTextView tvBtn, @NonNull TextView tvTeamName,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.linUser = linUser;
    this.tvBtn = tvBtn;
    this.tvTeamName = tvTeamName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is built without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by the addView below rather than by the inflater; passing true with
    // a null parent makes that addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_add_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddTeamBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // On a break, id still holds the ID just tried: if ivHeader is found but linUser is not, the
    // message names R.id.linUser.
    missingId: {
      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.linUser;
      LinearLayout linUser = ViewBindings.findChildViewById(rootView, id);
      if (linUser == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      ShapeTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvTeamName;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // here.
      return new ItemAddTeamBinding((LinearLayout) rootView, ivHeader, linUser, tvBtn, tvTeamName,
          tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
