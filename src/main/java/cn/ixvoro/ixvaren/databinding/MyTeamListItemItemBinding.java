/*
 * Binds the my_team_list_item_item layout, a LinearLayout root with an ImageView and three
 * TextViews, to typed fields. inflate creates the tree and passes its root to bind, and bind can
 * also be used on a tree from elsewhere. bind takes the linItem field straight from the root, then
 * looks up the four children by id and throws, naming the first one missing.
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

public final class MyTeamListItemItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView, taken by cast in bind.
   */
  @NonNull
  public final LinearLayout linItem;

  @NonNull
  public final ImageView tiaoZhuanIcon;

  @NonNull
  public final TextView tvItra;

  @NonNull
  public final TextView tvLeagueName;

  @NonNull
  public final TextView tvRank;

  private MyTeamListItemItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linItem, @NonNull ImageView tiaoZhuanIcon, @NonNull TextView tvItra,
      @NonNull TextView tvLeagueName, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.linItem = linItem;
    this.tiaoZhuanIcon = tiaoZhuanIcon;
    this.tvItra = tvItra;
    this.tvLeagueName = tvLeagueName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTeamListItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTeamListItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the inflated root that bind needs.
    // Attaching to parent, which must then be non-null, is done separately.
    View root = inflater.inflate(R.layout.my_team_list_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTeamListItemItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Runs before id is first assigned. This compiles because no break can happen before the
      // first lookup sets id. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout linItem = (LinearLayout) rootView;

      id = R.id.tiaoZhuanIcon;
      ImageView tiaoZhuanIcon = ViewBindings.findChildViewById(rootView, id);
      if (tiaoZhuanIcon == null) {
        break missingId;
      }

      id = R.id.tvItra;
      TextView tvItra = ViewBindings.findChildViewById(rootView, id);
      if (tvItra == null) {
        break missingId;
      }

      id = R.id.tvLeagueName;
      TextView tvLeagueName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      return new MyTeamListItemItemBinding((LinearLayout) rootView, linItem, tiaoZhuanIcon, tvItra,
          tvLeagueName, tvRank);
    }
    // id names the lookup that failed. With tvItra absent, for example, the exception message ends
    // with package:id/tvItra.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
