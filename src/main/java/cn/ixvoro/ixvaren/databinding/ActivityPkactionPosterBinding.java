/*
 * Binds the activity_pkaction_poster layout, whose root is a ScrollView, to sixteen typed fields:
 * its image and text views plus the root itself. inflate builds the tree from the layout and
 * passes it to bind, and bind can also be called on a tree inflated elsewhere. bind looks up
 * fifteen children by id in a fixed order and takes the sixteenth, main, straight from the root.
 * It returns a fully filled holder or throws on the first child it cannot find.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ActivityPkactionPosterBinding implements ViewBinding {
  /**
   * Top view of the tree, returned by getRoot. It is the same object that the public main field
   * holds.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView cadence;

  @NonNull
  public final TextView calories;

  @NonNull
  public final TextView climb;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivScreenshot;

  @NonNull
  public final LinearLayout linUserInfo;

  /**
   * Not looked up: bind fills this by casting the root, so it refers to the very ScrollView that
   * getRoot returns.
   */
  @NonNull
  public final ScrollView main;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView step;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView tvShare;

  /**
   * Reached only from bind, once all fifteen lookups have succeeded. The order of the parameters
   * must match the argument order used at the call in bind.
   */
  private ActivityPkactionPosterBinding(@NonNull ScrollView rootView, @NonNull ImageView avatar,
      @NonNull TextView cadence, @NonNull TextView calories, @NonNull TextView climb,
      @NonNull TextView data, @NonNull TextView distance, @NonNull ImageView imgBack,
      @NonNull ImageView ivBg, @NonNull ImageView ivScreenshot, @NonNull LinearLayout linUserInfo,
      @NonNull ScrollView main, @NonNull TextView name, @NonNull TextView speed,
      @NonNull TextView step, @NonNull TextView time, @NonNull ImageView tvShare) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cadence = cadence;
    this.calories = calories;
    this.climb = climb;
    this.data = data;
    this.distance = distance;
    this.imgBack = imgBack;
    this.ivBg = ivBg;
    this.ivScreenshot = ivScreenshot;
    this.linUserInfo = linUserInfo;
    this.main = main;
    this.name = name;
    this.speed = speed;
    this.step = step;
    this.time = time;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPkactionPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPkactionPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. With
    // attachToRoot false it returns the inflated ScrollView, not the parent.
    View root = inflater.inflate(R.layout.activity_pkaction_poster, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPkactionPosterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each null lookup breaks out of this labelled block past the return to the throw below.
    // Because id is reassigned just before each lookup, it names the first view that could not be
    // found.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cadence;
      TextView cadence = ViewBindings.findChildViewById(rootView, id);
      if (cadence == null) {
        break missingId;
      }

      id = R.id.calories;
      TextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.climb;
      TextView climb = ViewBindings.findChildViewById(rootView, id);
      if (climb == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivScreenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.linUserInfo;
      LinearLayout linUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (linUserInfo == null) {
        break missingId;
      }

      // main is taken as the root itself rather than searched for, so this step can never take the
      // missing-id path and leaves id unchanged. A root that is not a ScrollView fails here with
      // ClassCastException.
      ScrollView main = (ScrollView) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.step;
      TextView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvShare;
      ImageView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // rootView and main are passed as the same object, so the root is reachable both through
      // getRoot and through the main field.
      return new ActivityPkactionPosterBinding((ScrollView) rootView, avatar, cadence, calories,
          climb, data, distance, imgBack, ivBg, ivScreenshot, linUserInfo, main, name, speed, step,
          time, tvShare);
    }
    // Example: if avatar through linUserInfo are all found but name is missing, id was last set to
    // R.id.name. The message then carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
