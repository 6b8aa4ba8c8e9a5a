/*
 * Binds item_live_home, a CardView root with six TextViews looked up by id. cardEvent is the root
 * itself, so getRoot and cardEvent return the same view. bind casts the root first, then checks
 * tvClimBout, tvDistance, tvFailRun, tvFinishRune, tvHomeTitle and tvStartRun in that order,
 * throwing on the first one absent; inflate always routes through bind.
 */
package com.example.playlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.playlive.R;

public final class ItemLiveHomeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same CardView as rootView; no separate child is looked up for it.
   */
  @NonNull
  public final CardView cardEvent;

  @NonNull
  public final TextView tvClimBout;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFailRun;

  @NonNull
  public final TextView tvFinishRune;

  @NonNull
  public final TextView tvHomeTitle;

  @NonNull
  public final TextView tvStartRun;

  /**
   * Arguments follow the field order, and the root arrives twice, as rootView and as cardEvent.
   */
  private ItemLiveHomeBinding(@NonNull CardView rootView, @NonNull CardView cardEvent,
      @NonNull TextView tvClimBout, @NonNull TextView tvDistance, @NonNull TextView tvFailRun,
      @NonNull TextView tvFinishRune, @NonNull TextView tvHomeTitle, @NonNull TextView tvStartRun) {
    this.rootView = rootView;
    this.cardEvent = cardEvent;
    this.tvClimBout = tvClimBout;
    this.tvDistance = tvDistance;
    this.tvFailRun = tvFailRun;
    this.tvFinishRune = tvFinishRune;
    this.tvHomeTitle = tvHomeTitle;
    this.tvStartRun = tvStartRun;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast is the first step, so a root that is not a CardView throws a ClassCastException
      // before any missing-id check. id is still unassigned at this point, which compiles because
      // no break can happen before the first id is set.
      CardView cardEvent = (CardView) rootView;

      id = R.id.tvClimBout;
      TextView tvClimBout = ViewBindings.findChildViewById(rootView, id);
      if (tvClimBout == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvFailRun;
      TextView tvFailRun = ViewBindings.findChildViewById(rootView, id);
      if (tvFailRun == null) {
        break missingId;
      }

      id = R.id.tvFinishRune;
      TextView tvFinishRune = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishRune == null) {
        break missingId;
      }

      id = R.id.tvHomeTitle;
      TextView tvHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTitle == null) {
        break missingId;
      }

      id = R.id.tvStartRun;
      TextView tvStartRun = ViewBindings.findChildViewById(rootView, id);
      if (tvStartRun == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root is cast again here even though
      // cardEvent already holds the same reference.
      return new ItemLiveHomeBinding((CardView) rootView, cardEvent, tvClimBout, tvDistance,
          tvFailRun, tvFinishRune, tvHomeTitle, tvStartRun);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
