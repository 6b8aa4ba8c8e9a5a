/*
 * Binds the quit-match-register layout, a RelativeLayout root with text and image views, two
 * LinearLayout rows, an EditText, a title bar and a shaped text view, to typed fields. inflate
 * builds the tree and always hands it to bind. bind resolves ten required children in a fixed
 * order and takes the root itself as main, either returning the binding or throwing with the first
 * missing id's resource name.
 */
package com.ixrelin.matchhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.ixrelin.matchhelper.R;

public final class ActivityQuitMatchRegisterBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind; the same object is also published as main.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView etName;

  @NonNull
  public final EditText etNo;

  @NonNull
  public final ImageView ivCp;

  @NonNull
  public final ImageView ivPackage;

  @NonNull
  public final LinearLayout linCp;

  @NonNull
  public final LinearLayout linPackage;

  /**
   * Identical to rootView. It is obtained by cast, not by lookup.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TitleBar tbHelpList;

  @NonNull
  public final TextView tvCp;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final ShapeTextView tvQuitMatch;

  private ActivityQuitMatchRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView etName, @NonNull EditText etNo, @NonNull ImageView ivCp,
      @NonNull ImageView ivPackage, @NonNull LinearLayout linCp, @NonNull LinearLayout linPackage,
      @NonNull RelativeLayout main, @NonNull TitleBar tbHelpList, @NonNull TextView tvCp,
      @NonNull TextView tvPackage, @NonNull ShapeTextView tvQuitMatch) {
    this.rootView = rootView;
    this.etName = etName;
    this.etNo = etNo;
    this.ivCp = ivCp;
    this.ivPackage = ivPackage;
    this.linCp = linCp;
    this.linPackage = linPackage;
    this.main = main;
    this.tbHelpList = tbHelpList;
    this.tvCp = tvCp;
    this.tvPackage = tvPackage;
    this.tvQuitMatch = tvQuitMatch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout params are left for whoever later adds it to a
   * container.
   */
  @NonNull
  public static ActivityQuitMatchRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuitMatchRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. Attaching is manual and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_quit_match_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if linPackage is absent, the first five lookups succeed, the sixth breaks out with id
   * equal to R.id.linPackage, and the exception names that id. The root cast and the four later
   * lookups never run.
   */
  @NonNull
  public static ActivityQuitMatchRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etName;
      // A null result means the id is absent from the descendants. A different view class under it
      // throws ClassCastException at this assignment.
      TextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etNo;
      EditText etNo = ViewBindings.findChildViewById(rootView, id);
      if (etNo == null) {
        break missingId;
      }

      id = R.id.ivCp;
      ImageView ivCp = ViewBindings.findChildViewById(rootView, id);
      if (ivCp == null) {
        break missingId;
      }

      id = R.id.ivPackage;
      ImageView ivPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivPackage == null) {
        break missingId;
      }

      id = R.id.linCp;
      LinearLayout linCp = ViewBindings.findChildViewById(rootView, id);
      if (linCp == null) {
        break missingId;
      }

      id = R.id.linPackage;
      LinearLayout linPackage = ViewBindings.findChildViewById(rootView, id);
      if (linPackage == null) {
        break missingId;
      }

      // The cast sits in the middle of the sequence. A root that is not a RelativeLayout is only
      // detected after the six lookups above succeed, and it throws ClassCastException, not the
      // missing-view exception.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.tb_help_list;
      TitleBar tbHelpList = ViewBindings.findChildViewById(rootView, id);
      if (tbHelpList == null) {
        break missingId;
      }

      id = R.id.tvCp;
      TextView tvCp = ViewBindings.findChildViewById(rootView, id);
      if (tvCp == null) {
        break missingId;
      }

      id = R.id.tvPackage;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tvQuitMatch;
      // Must be a ShapeTextView or a subclass in the layout, or the assignment cast throws.
      ShapeTextView tvQuitMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvQuitMatch == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. rootView and main are the same root passed
      // twice.
      return new ActivityQuitMatchRegisterBinding((RelativeLayout) rootView, etName, etNo, ivCp,
          ivPackage, linCp, linPackage, main, tbHelpList, tvCp, tvPackage, tvQuitMatch);
    }
    // id holds the first lookup that failed, expanded by getResourceName into package:type/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
