/*
 * Gives typed access to the views of the activity_english_name_or_itraor_pao_zhe_say layout.
 * Either inflate overload creates the view tree and passes its root to bind. bind can also be
 * called on a tree inflated elsewhere. It looks up each required child by id and builds the
 * instance through the private constructor. All fields are final and set once, so an instance
 * always refers to the tree it was bound to. Binding fails fast: the first required child that
 * cannot be found ends it with an exception naming that child's resource id.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

public final class ActivityEnglishNameOrItraorPaoZheSayBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type; it is reachable only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout englishNameLayout;

  @NonNull
  public final EditText firstEt;

  @NonNull
  public final EditText itraEt;

  @NonNull
  public final LinearLayout itraIdLayout;

  @NonNull
  public final EditText lastEt;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final EditText paoZheSayEt;

  @NonNull
  public final RelativeLayout paoZheSayLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final Button wanChengBt;

  /**
   * Private so that instances come only from bind, after every child has been found; the
   * constructor itself checks nothing.
   */
  private ActivityEnglishNameOrItraorPaoZheSayBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout englishNameLayout, @NonNull EditText firstEt, @NonNull EditText itraEt,
      @NonNull LinearLayout itraIdLayout, @NonNull EditText lastEt, @NonNull TextView numberText,
      @NonNull EditText paoZheSayEt, @NonNull RelativeLayout paoZheSayLayout,
      @NonNull TitleBar titleBar, @NonNull Button wanChengBt) {
    this.rootView = rootView;
    this.englishNameLayout = englishNameLayout;
    this.firstEt = firstEt;
    this.itraEt = itraEt;
    this.itraIdLayout = itraIdLayout;
    this.lastEt = lastEt;
    this.numberText = numberText;
    this.paoZheSayEt = paoZheSayEt;
    this.paoZheSayLayout = paoZheSayLayout;
    this.titleBar = titleBar;
    this.wanChengBt = wanChengBt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnglishNameOrItraorPaoZheSayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnglishNameOrItraorPaoZheSayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false lets the inflater build the root's layout params
    // from the parent. The call still returns the layout's own root rather than the parent, and
    // bind needs that root. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_english_name_or_itraor_pao_zhe_say, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnglishNameOrItraorPaoZheSayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path below. The
    // block's only normal exit is the return at its end.
    missingId: {
      id = R.id.englishNameLayout;
      // findChildViewById returns null when no child of rootView has this id. Checks run in field
      // order, so only the first missing view is reported and the later ones are never looked up.
      LinearLayout englishNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (englishNameLayout == null) {
        break missingId;
      }

      id = R.id.firstEt;
      EditText firstEt = ViewBindings.findChildViewById(rootView, id);
      if (firstEt == null) {
        break missingId;
      }

      id = R.id.itraEt;
      EditText itraEt = ViewBindings.findChildViewById(rootView, id);
      if (itraEt == null) {
        break missingId;
      }

      id = R.id.itraIdLayout;
      LinearLayout itraIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (itraIdLayout == null) {
        break missingId;
      }

      id = R.id.lastEt;
      EditText lastEt = ViewBindings.findChildViewById(rootView, id);
      if (lastEt == null) {
        break missingId;
      }

      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.paoZheSayEt;
      EditText paoZheSayEt = ViewBindings.findChildViewById(rootView, id);
      if (paoZheSayEt == null) {
        break missingId;
      }

      id = R.id.paoZheSayLayout;
      RelativeLayout paoZheSayLayout = ViewBindings.findChildViewById(rootView, id);
      if (paoZheSayLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wanChengBt;
      Button wanChengBt = ViewBindings.findChildViewById(rootView, id);
      if (wanChengBt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind gets a root of another type, even when every
      // child was found.
      return new ActivityEnglishNameOrItraorPaoZheSayBinding((RelativeLayout) rootView,
          englishNameLayout, firstEt, itraEt, itraIdLayout, lastEt, numberText, paoZheSayEt,
          paoZheSayLayout, titleBar, wanChengBt);
    }
    // Reached only through a break, so id still holds the missing view's id. For example, a
    // missing firstEt gives a message ending in its full package:id/firstEt resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
