/*
 * Holds references to the root LinearLayout and five child views of the item_match_career layout,
 * so callers can set one image and four texts without repeated lookups. Callers get an instance
 * from inflate, which builds the view tree and hands its root to bind, or call bind on a tree
 * already inflated from that layout. bind finds each child by id in a fixed order and stops at the
 * first one it cannot find. An instance therefore only exists when every field refers to a real
 * view.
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

public final class ItemMatchCareerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvMatchDate;

  @NonNull
  public final TextView tvMatchName;

  @NonNull
  public final TextView tvMatchTime;

  @NonNull
  public final TextView tvMatchType;

  private ItemMatchCareerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull TextView tvMatchDate, @NonNull TextView tvMatchName, @NonNull TextView tvMatchTime,
      @NonNull TextView tvMatchType) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvMatchDate = tvMatchDate;
    this.tvMatchName = tvMatchName;
    this.tvMatchTime = tvMatchTime;
    this.tvMatchType = tvMatchType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchCareerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the XML root have no container LayoutParams to
    // resolve against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchCareerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that inflate returns the item's own root rather than the
    // parent. bind needs that root, and the parent is attached explicitly below instead.
    View root = inflater.inflate(R.layout.item_match_career, parent, false);
    // parent is only dereferenced when attachment is requested; with attachToParent false a null
    // parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchCareerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves this labelled block with id still holding the id that was not found,
    // so reaching the code after the block always means a failure.
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tvMatchDate;
      TextView tvMatchDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchDate == null) {
        break missingId;
      }

      id = R.id.tvMatchName;
      TextView tvMatchName = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchName == null) {
        break missingId;
      }

      id = R.id.tvMatchTime;
      TextView tvMatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTime == null) {
        break missingId;
      }

      id = R.id.tvMatchType;
      TextView tvMatchType = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchType == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ItemMatchCareerBinding((LinearLayout) rootView, ivImg, tvMatchDate, tvMatchName,
          tvMatchTime, tvMatchType);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, if
    // tvMatchTime is absent, the message ends in id/tvMatchTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
