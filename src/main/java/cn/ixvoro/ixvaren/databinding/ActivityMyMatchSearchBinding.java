/*
 * Binds the activity_my_match_search layout: three EditText inputs, a LinearLayout row and two
 * TextViews, all under a LinearLayout root. Code builds it through inflate, which delegates to
 * bind, or calls bind on a view tree it already has. bind checks the six children in declaration
 * order and stops at the first gap, so later ids are not searched once one is missing. The
 * resulting fields are final and non-null, so callers can read them without null checks.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

/** A view binding for the layout resource {@code activity_my_match_search}. */
public final class ActivityMyMatchSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCardNo;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  /**
   * Typed as a plain LinearLayout, like the root, but found by its own id through a lookup that
   * skips the root view itself, so it is a child rather than the root.
   */
  @NonNull
  public final LinearLayout linCardType;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvSearchMatch;

  private ActivityMyMatchSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCardNo,
      @NonNull EditText etEmail,
      @NonNull EditText etName,
      @NonNull LinearLayout linCardType,
      @NonNull TextView tvCardType,
      @NonNull TextView tvSearchMatch) {
    this.rootView = rootView;
    this.etCardNo = etCardNo;
    this.etEmail = etEmail;
    this.etName = etName;
    this.linCardType = linCardType;
    this.tvCardType = tvCardType;
    this.tvSearchMatch = tvSearchMatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMatchSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMatchSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout params because attachToRoot is false; the
    // explicit addView below is what attaches the root.
    View root = inflater.inflate(R.layout.activity_my_match_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMatchSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With six lookups, a missing etName exits after the third step with id set to R.id.etName;
    // linCardType, tvCardType and tvSearchMatch are then not looked up at all.
    missingId: {
      id = R.id.etCardNo;
      EditText etCardNo = ViewBindings.findChildViewById(rootView, id);
      if (etCardNo == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.linCardType;
      LinearLayout linCardType = ViewBindings.findChildViewById(rootView, id);
      if (linCardType == null) {
        break missingId;
      }

      id = R.id.tvCardType;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tvSearchMatch;
      TextView tvSearchMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchMatch == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has passed.
      return new ActivityMyMatchSearchBinding((LinearLayout) rootView, etCardNo, etEmail, etName, linCardType,
          tvCardType, tvSearchMatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
