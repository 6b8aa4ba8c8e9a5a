/*
 * Binds the activity_match_search layout to typed view references. inflate builds the tree and
 * calls bind, which finds four required descendants by id in a fixed order and stores them along
 * with the LinearLayout root. A missing id stops bind and throws a NullPointerException naming
 * that id, so a returned binding always has every field set.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ActivityMatchSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editInputNumName;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final TextView txtCancel;

  /**
   * Only bind calls this; it stores the references without checks, relying on bind's null tests.
   */
  private ActivityMatchSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editInputNumName, @NonNull TextView noData,
      @NonNull RecyclerView photoList, @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.editInputNumName = editInputNumName;
    this.noData = noData;
    this.photoList = photoList;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so the returned view is the layout root that bind needs.
    // parent only shapes the root's layout params, and it must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_match_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break leaves id at the failing lookup. For example, if photoList is absent the message
    // names photoList and txtCancel is never searched. Otherwise the return ends the block.
    missingId: {
      id = R.id.editInputNumName;
      EditText editInputNumName = ViewBindings.findChildViewById(rootView, id);
      if (editInputNumName == null) {
        break missingId;
      }

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.photoList;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityMatchSearchBinding((LinearLayout) rootView, editInputNumName, noData,
          photoList, txtCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
