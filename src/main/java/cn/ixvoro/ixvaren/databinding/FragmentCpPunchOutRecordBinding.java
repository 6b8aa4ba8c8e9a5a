/*
 * Wraps the punch-out record layout in a holder rooted at a FrameLayout whose only required child
 * is a RecyclerView. inflate builds the tree and hands it to bind. bind throws a
 * NullPointerException naming recyclerViewRecord if that child is absent.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class FragmentCpPunchOutRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewRecord;

  private FragmentCpPunchOutRecordBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewRecord) {
    this.rootView = rootView;
    this.recyclerViewRecord = recyclerViewRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCpPunchOutRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCpPunchOutRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root itself is bound. It is added to parent only on
    // request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cp_punch_out_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCpPunchOutRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerViewRecord;
      // This is the only lookup, so a failure here always reports recyclerViewRecord.
      RecyclerView recyclerViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecord == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentCpPunchOutRecordBinding((FrameLayout) rootView, recyclerViewRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
