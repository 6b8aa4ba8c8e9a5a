/*
 * Binds the team cooperative race layout to typed fields, including two nested bindings for
 * included sub-layouts. inflate builds the tree and always hands it to bind. bind looks up eight
 * children in a fixed order, wraps the two included roots in their own binding classes, and
 * constructs this object only when all eight are present. A missing child makes bind throw a
 * NullPointerException carrying that child's resource name.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.bar.TitleBar;

/** A view binding for the layout resource {@code activity_team_cooperate_race} without any special suffices. */
public final class ActivityTeamCooperateRaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a binding object for the included sub-layout, not a view; its own fields give access
   * to the views inside it.
   */
  @NonNull
  public final IncludeTeamMileageDistributeBinding inclueView;

  @NonNull
  public final Button receiveButton;

  @NonNull
  public final RecyclerView recyclerTeamCooperate;

  /**
   * Likewise a nested binding, built from the root of the rules sub-layout.
   */
  @NonNull
  public final IncludeTeamMatchBottomRulesBinding ruleLayout;

  @NonNull
  public final TextView switchShunxu;

  @NonNull
  public final TextView teamNameText;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView topMatchText;

  /**
   * Private, so only bind can create an instance, and only after every lookup has passed.
   */
  private ActivityTeamCooperateRaceBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTeamMileageDistributeBinding inclueView, @NonNull Button receiveButton,
      @NonNull RecyclerView recyclerTeamCooperate,
      @NonNull IncludeTeamMatchBottomRulesBinding ruleLayout, @NonNull TextView switchShunxu,
      @NonNull TextView teamNameText, @NonNull TitleBar title, @NonNull TextView topMatchText) {
    this.rootView = rootView;
    this.inclueView = inclueView;
    this.receiveButton = receiveButton;
    this.recyclerTeamCooperate = recyclerTeamCooperate;
    this.ruleLayout = ruleLayout;
    this.switchShunxu = switchShunxu;
    this.teamNameText = teamNameText;
    this.title = title;
    this.topMatchText = topMatchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamCooperateRaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamCooperateRaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root even when parent is
    // given; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_team_cooperate_race, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; the root is added after inflation because the inflater
      // was told not to attach it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamCooperateRaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inclueView;
      // Looked up as a plain View because the field holds the nested binding, which is made from
      // this view on the next step.
      View inclueView = ViewBindings.findChildViewById(rootView, id);
      if (inclueView == null) {
        break missingId;
      }
      // The nested binding is built right away, before the later children are looked up, so its
      // own work runs in the middle of this sequence.
      IncludeTeamMileageDistributeBinding binding_inclueView = IncludeTeamMileageDistributeBinding.bind(inclueView);

      id = R.id.receiveButton;
      Button receiveButton = ViewBindings.findChildViewById(rootView, id);
      if (receiveButton == null) {
        break missingId;
      }

      id = R.id.recyclerTeamCooperate;
      RecyclerView recyclerTeamCooperate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTeamCooperate == null) {
        break missingId;
      }

      id = R.id.ruleLayout;
      View ruleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleLayout == null) {
        break missingId;
      }
      // Same two-step pattern as inclueView: find the included root, then wrap it.
      IncludeTeamMatchBottomRulesBinding binding_ruleLayout = IncludeTeamMatchBottomRulesBinding.bind(ruleLayout);

      id = R.id.switchShunxu;
      TextView switchShunxu = ViewBindings.findChildViewById(rootView, id);
      if (switchShunxu == null) {
        break missingId;
      }

      id = R.id.teamNameText;
      TextView teamNameText = ViewBindings.findChildViewById(rootView, id);
      if (teamNameText == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topMatchText;
      TextView topMatchText = ViewBindings.findChildViewById(rootView, id);
      if (topMatchText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTeamCooperateRaceBinding((LinearLayout) rootView, binding_inclueView,
          receiveButton, recyclerTeamCooperate, binding_ruleLayout, switchShunxu, teamNameText,
          title, topMatchText);
    }
    // Reached only by a break, with id still holding the first missing child's id; for an absent
    // receiveButton the message names receiveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
