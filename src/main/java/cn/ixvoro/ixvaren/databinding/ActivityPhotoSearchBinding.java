/*
 * Binds the activity_photo_search layout to typed fields so callers reach its seven child views
 * without looking each one up themselves. Callers either use inflate, which builds the view tree
 * from the layout and then hands it to bind, or call bind directly on a tree inflated elsewhere.
 * bind finds every child by id under the root and casts the root to LinearLayout. It then returns
 * a holder whose fields are final, or throws rather than return a partly filled binding.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ActivityPhotoSearchBinding implements ViewBinding {
  /**
   * Top view of the inflated tree. It stays private and is exposed only through getRoot; the
   * public fields below are views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnTakePhoto;

  @NonNull
  public final EditText editInputNumName;

  @NonNull
  public final LinearLayout linearNotDetectFace;

  @NonNull
  public final RecyclerView recyclerCategory;

  @NonNull
  public final RecyclerView recyclerRelatedToMe;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtViewAll;

  private ActivityPhotoSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnTakePhoto, @NonNull EditText editInputNumName,
      @NonNull LinearLayout linearNotDetectFace, @NonNull RecyclerView recyclerCategory,
      @NonNull RecyclerView recyclerRelatedToMe, @NonNull TextView txtCancel,
      @NonNull TextView txtViewAll) {
    this.rootView = rootView;
    this.btnTakePhoto = btnTakePhoto;
    this.editInputNumName = editInputNumName;
    this.linearNotDetectFace = linearNotDetectFace;
    this.recyclerCategory = recyclerCategory;
    this.recyclerRelatedToMe = recyclerRelatedToMe;
    this.txtCancel = txtCancel;
    this.txtViewAll = txtViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // that parent and still return the inflated root rather than the parent. Attaching, when
    // wanted, is done by hand just below.
    View root = inflater.inflate(R.layout.activity_photo_search, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw after it. id is set before every lookup, so at that point it names the view that was
    // not found.
    missingId: {
      id = R.id.btnTakePhoto;
      ImageButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.editInputNumName;
      EditText editInputNumName = ViewBindings.findChildViewById(rootView, id);
      if (editInputNumName == null) {
        break missingId;
      }

      id = R.id.linearNotDetectFace;
      LinearLayout linearNotDetectFace = ViewBindings.findChildViewById(rootView, id);
      if (linearNotDetectFace == null) {
        break missingId;
      }

      id = R.id.recyclerCategory;
      RecyclerView recyclerCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategory == null) {
        break missingId;
      }

      id = R.id.recyclerRelatedToMe;
      RecyclerView recyclerRelatedToMe = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRelatedToMe == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtViewAll;
      TextView txtViewAll = ViewBindings.findChildViewById(rootView, id);
      if (txtViewAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new ActivityPhotoSearchBinding((LinearLayout) rootView, btnTakePhoto,
          editInputNumName, linearNotDetectFace, recyclerCategory, recyclerRelatedToMe, txtCancel,
          txtViewAll);
    }
    // Example: if btnTakePhoto and editInputNumName are found but linearNotDetectFace is not, id
    // still holds R.id.linearNotDetectFace. getResourceName turns it into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
