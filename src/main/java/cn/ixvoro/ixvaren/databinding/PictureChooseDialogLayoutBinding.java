/*
 * Gives typed access to the picture_choose_dialog_layout resource: a LinearLayout root with three
 * TextViews, camera, pic and cancel. The inflate methods inflate the layout and pass its root to
 * bind, and bind may also be called on a root inflated elsewhere. bind requires all three IDs and
 * throws naming the first absent one.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class PictureChooseDialogLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final TextView camera;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView pic;

    private PictureChooseDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView camera, @NonNull TextView cancel, @NonNull TextView pic) {
        this.rootView = rootView;
        this.camera = camera;
        this.cancel = cancel;
        this.pic = pic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PictureChooseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PictureChooseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater apply the root's layout attributes. Passing false keeps
        // the returned view the layout root that bind must receive.
        View root = inflater.inflate(R.layout.picture_choose_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PictureChooseDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run camera, cancel, pic, and id holds the ID being searched. If only pic is
        // missing, the break leaves id equal to R.id.pic for the message below.
        missingId: {
            id = R.id.camera;
            TextView camera = ViewBindings.findChildViewById(rootView, id);
            if (camera == null) {
                break missingId;
            }
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = R.id.pic;
            TextView pic = ViewBindings.findChildViewById(rootView, id);
            if (pic == null) {
                break missingId;
            }
            // Reached only when all three lookups returned non-null views.
            return new PictureChooseDialogLayoutBinding((LinearLayout) rootView, camera, cancel,
                    pic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
