/*
 * Binds the dialog_free_data_upgrade tree, rooted in a CardView, to seven child views. These are a
 * content text, an installBt ShapeTextView, two images (ivClose and ivTvNewVersion), a quXiaoBt
 * text, a title text and a version text. Both inflate overloads produce the root and pass it to
 * bind. bind checks the seven ids in a fixed order and either returns a fully populated binding or
 * throws naming the first id not found. Because the fields are final and set once, a binding
 * always refers to the tree it was created from.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.view.ShapeTextView;

/**
 * A view binding class for the layout resource dialog_free_data_upgrade.xml.
 */
public final class DialogFreeDataUpgradeBinding implements ViewBinding {

    /**
     * Private and typed as CardView so getRoot can return that type; bind's cast ensures the root
     * really is one.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView contentText;

    /**
     * Typed as ShapeTextView, so the child with this id must be that class; a plain TextView there
     * would fail the generic assignment from findChildViewById with a ClassCastException.
     */
    @NonNull
    public final ShapeTextView installBt;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivTvNewVersion;

    @NonNull
    public final TextView quXiaoBt;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvVersion;

    /**
     * Private so that instances exist only after bind has confirmed every child is present.
     */
    private DialogFreeDataUpgradeBinding(@NonNull CardView rootView,
            @NonNull TextView contentText, @NonNull ShapeTextView installBt,
            @NonNull ImageView ivClose, @NonNull ImageView ivTvNewVersion,
            @NonNull TextView quXiaoBt, @NonNull TextView titleText, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.installBt = installBt;
        this.ivClose = ivClose;
        this.ivTvNewVersion = ivTvNewVersion;
        this.quXiaoBt = quXiaoBt;
        this.titleText = titleText;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFreeDataUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a null parent and no attach; the root then gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFreeDataUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given for layout params only, with attach forced false, so adding to the
        // parent stays under the control of attachToParent below.
        View root = inflater.inflate(R.layout.dialog_free_data_upgrade, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFreeDataUpgradeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Setting id before each lookup lets a break carry the failing id to the throw. If the
            // first four views are found but quXiaoBt is not, id ends as R.id.quXiaoBt.
            id = R.id.contentText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.installBt;
            ShapeTextView installBt = ViewBindings.findChildViewById(rootView, id);
            if (installBt == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivTvNewVersion;
            ImageView ivTvNewVersion = ViewBindings.findChildViewById(rootView, id);
            if (ivTvNewVersion == null) {
                break missingId;
            }

            id = R.id.quXiaoBt;
            TextView quXiaoBt = ViewBindings.findChildViewById(rootView, id);
            if (quXiaoBt == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; ClassCastException follows if
            // rootView is not a CardView.
            return new DialogFreeDataUpgradeBinding((CardView) rootView, contentText, installBt,
                    ivClose, ivTvNewVersion, quXiaoBt, titleText, tvVersion);
        }
        // Converts the numeric id to its full resource name so the message identifies which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
