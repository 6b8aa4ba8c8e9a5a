/*
 * Wraps the views of the layout_set_pwd_input_content layout so callers get typed references to
 * its two check boxes, two text fields and one text view instead of calling findViewById
 * themselves. Either inflate overload creates the view tree and hands it to bind, which resolves
 * each child by ID and builds the instance. bind can also be called directly on a tree that is
 * already inflated, and once built the binding holds fixed references and never looks views up
 * again.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

/**
 * 设置密码页面的输入内容控件布局
 */
public final class LayoutSetPwdInputContentBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFirst;

  @NonNull
  public final CheckBox cbSecond;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwdAgain;

  @NonNull
  public final TextView tvNoSet;

  /**
   * Private so that instances come only from bind, which has already confirmed every argument was
   * found and is non-null.
   */
  private LayoutSetPwdInputContentBinding(@NonNull LinearLayout rootView,
                                          @NonNull CheckBox cbFirst, @NonNull CheckBox cbSecond,
                                          @NonNull EditText etPwd, @NonNull EditText etPwdAgain,
                                          @NonNull TextView tvNoSet) {
    this.rootView = rootView;
    this.cbFirst = cbFirst;
    this.cbSecond = cbSecond;
    this.etPwd = etPwd;
    this.etPwdAgain = etPwdAgain;
    this.tvNoSet = tvNoSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetPwdInputContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false so the root can take layout params
   * from it without being added; when attachToParent is true the root is added afterward with
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static LayoutSetPwdInputContentBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_set_pwd_input_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetPwdInputContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // Lookups run in field order and id always holds the last ID tried, so the error reports the
    // first child that could not be found, e.g. a missing et_pwd is named even if et_pwd_again is
    // also absent.
    missingId: {
      id = R.id.cb_first;
      CheckBox cbFirst = ViewBindings.findChildViewById(rootView, id);
      if (cbFirst == null) {
        break missingId;
      }

      id = R.id.cb_second;
      CheckBox cbSecond = ViewBindings.findChildViewById(rootView, id);
      if (cbSecond == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd_again;
      EditText etPwdAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPwdAgain == null) {
        break missingId;
      }

      id = R.id.tv_no_set;
      TextView tvNoSet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSet == null) {
        break missingId;
      }

      return new LayoutSetPwdInputContentBinding((LinearLayout) rootView, cbFirst, cbSecond,
          etPwd, etPwdAgain, tvNoSet);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
