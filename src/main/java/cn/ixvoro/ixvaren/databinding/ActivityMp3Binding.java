/*
 * Holds the activity_mp3 layout's LinearLayout root and its four Buttons: btGongji, guanbi,
 * jianxiao and zengjia. The inflate overloads build the tree and delegate to bind. bind resolves
 * the buttons in that order and only returns a binding when all four exist.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ActivityMp3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGongji;

  @NonNull
  public final Button guanbi;

  @NonNull
  public final Button jianxiao;

  @NonNull
  public final Button zengjia;

  private ActivityMp3Binding(@NonNull LinearLayout rootView, @NonNull Button btGongji,
      @NonNull Button guanbi, @NonNull Button jianxiao, @NonNull Button zengjia) {
    this.rootView = rootView;
    this.btGongji = btGongji;
    this.guanbi = guanbi;
    this.jianxiao = jianxiao;
    this.zengjia = zengjia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMp3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMp3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps the returned view the layout root. When
    // attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_mp3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMp3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup must succeed before the next is tried. For example, if guanbi is absent, id is
    // R.id.guanbi and jianxiao and zengjia are not checked.
    missingId: {
      id = R.id.btGongji;
      Button btGongji = ViewBindings.findChildViewById(rootView, id);
      if (btGongji == null) {
        break missingId;
      }

      id = R.id.guanbi;
      Button guanbi = ViewBindings.findChildViewById(rootView, id);
      if (guanbi == null) {
        break missingId;
      }

      id = R.id.jianxiao;
      Button jianxiao = ViewBindings.findChildViewById(rootView, id);
      if (jianxiao == null) {
        break missingId;
      }

      id = R.id.zengjia;
      Button zengjia = ViewBindings.findChildViewById(rootView, id);
      if (zengjia == null) {
        break missingId;
      }

      // All four arguments share the Button type, so the order here must match the constructor
      // parameters or the fields would silently point at the wrong buttons.
      return new ActivityMp3Binding((LinearLayout) rootView, btGongji, guanbi, jianxiao, zengjia);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
