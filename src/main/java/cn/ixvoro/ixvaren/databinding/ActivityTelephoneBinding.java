/*
 * Binds the telephone screen layout, whose root is a RelativeLayout, to typed fields for twelve
 * child views: a title bar, GPS indicator views, several text views and a list. inflate always
 * finishes in bind. bind looks up the children one by one in a fixed order and builds the binding
 * only if each is present; otherwise it throws a NullPointerException naming the first absent id.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;
import com.ixrelin.map.widget.GPSIntensityView;

/** A view binding for the layout resource {@code activity_telephone} without any special suffices. */
public final class ActivityTelephoneBinding implements ViewBinding {
  /**
   * getRoot is declared to return RelativeLayout, matching this field, so callers get the concrete
   * root type without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A LinearLayout child, distinct from the root; bind finds it by id like any other view.
   */
  @NonNull
  public final LinearLayout gpsLayout;

  @NonNull
  public final GPSIntensityView gpsView;

  @NonNull
  public final TextView height;

  /**
   * Field names are camel-cased from the ids: ivGps comes from R.id.iv_gps, and tvGps and
   * tvGpsview come likewise from tv_gps and tv_gpsview.
   */
  @NonNull
  public final ImageView ivGps;

  @NonNull
  public final TextView jingduweidu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tishi;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGps;

  @NonNull
  public final TextView tvGpsview;

  @NonNull
  public final TextView zhengShuBt;

  /**
   * Private; the arguments arrive in the same order as the lookups in bind.
   */
  private ActivityTelephoneBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout gpsLayout, @NonNull GPSIntensityView gpsView, @NonNull TextView height,
      @NonNull ImageView ivGps, @NonNull TextView jingduweidu, @NonNull RecyclerView recyclerView,
      @NonNull TextView time, @NonNull TextView tishi, @NonNull TitleBar titleBar,
      @NonNull TextView tvGps, @NonNull TextView tvGpsview, @NonNull TextView zhengShuBt) {
    this.rootView = rootView;
    this.gpsLayout = gpsLayout;
    this.gpsView = gpsView;
    this.height = height;
    this.ivGps = ivGps;
    this.jingduweidu = jingduweidu;
    this.recyclerView = recyclerView;
    this.time = time;
    this.tishi = tishi;
    this.titleBar = titleBar;
    this.tvGps = tvGps;
    this.tvGpsview = tvGpsview;
    this.zhengShuBt = zhengShuBt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTelephoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the view handed to bind is the layout root, not parent.
    View root = inflater.inflate(R.layout.activity_telephone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTelephoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order starting at gpsLayout, so when several children are absent
      // only the earliest one here is reported.
      id = R.id.gpsLayout;
      LinearLayout gpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsLayout == null) {
        break missingId;
      }

      id = R.id.gpsView;
      // GPSIntensityView comes from the imported map widget package; the generic lookup casts to
      // it, so a different view class under this id throws ClassCastException.
      GPSIntensityView gpsView = ViewBindings.findChildViewById(rootView, id);
      if (gpsView == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.iv_gps;
      ImageView ivGps = ViewBindings.findChildViewById(rootView, id);
      if (ivGps == null) {
        break missingId;
      }

      id = R.id.jingduweidu;
      TextView jingduweidu = ViewBindings.findChildViewById(rootView, id);
      if (jingduweidu == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tishi;
      TextView tishi = ViewBindings.findChildViewById(rootView, id);
      if (tishi == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_gps;
      TextView tvGps = ViewBindings.findChildViewById(rootView, id);
      if (tvGps == null) {
        break missingId;
      }

      id = R.id.tv_gpsview;
      TextView tvGpsview = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsview == null) {
        break missingId;
      }

      id = R.id.zhengShuBt;
      TextView zhengShuBt = ViewBindings.findChildViewById(rootView, id);
      if (zhengShuBt == null) {
        break missingId;
      }

      // Every child was found; the cast requires the layout root to be a RelativeLayout, and any
      // other root type throws ClassCastException.
      return new ActivityTelephoneBinding((RelativeLayout) rootView, gpsLayout, gpsView, height,
          ivGps, jingduweidu, recyclerView, time, tishi, titleBar, tvGps, tvGpsview, zhengShuBt);
    }
    // For example, if tishi and titleBar are both missing, the break happens at tishi and id still
    // equals R.id.tishi, so only tishi appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
