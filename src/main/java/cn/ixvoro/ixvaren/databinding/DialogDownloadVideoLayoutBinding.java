/*
 * Holds the dialog_download_video_layout tree, rooted in a CardView, with a btnSubmit text, a
 * NumberProgressBar and a title text exposed as final fields. Instances come only from the static
 * methods: inflate builds the tree and hands it to bind, and bind resolves the children in order.
 * bind constructs the binding only if none is missing and otherwise throws an exception naming the
 * first absent id.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.daimajia.numberprogressbar.NumberProgressBar;

/**
 * A view binding class for the layout resource dialog_download_video_layout.xml.
 */
public final class DialogDownloadVideoLayoutBinding implements ViewBinding {

    /**
     * Private; getRoot returns it as a CardView, which holds because bind casts the root before
     * construction.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final NumberProgressBar numberProgressBar;

    @NonNull
    public final TextView titleText;

    private DialogDownloadVideoLayoutBinding(@NonNull CardView rootView,
            @NonNull TextView btnSubmit, @NonNull NumberProgressBar numberProgressBar,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.numberProgressBar = numberProgressBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDownloadVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the inflated root carries no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDownloadVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params without adding
        // the view; the optional add follows separately.
        View root = inflater.inflate(R.layout.dialog_download_video_layout, parent, false);
        // parent must not be null when attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDownloadVideoLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Recording the id before each lookup means the throw below always reports the first
            // view, in this order, that could not be found.
            id = R.id.btnSubmit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.numberProgressBar;
            NumberProgressBar numberProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (numberProgressBar == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Runs only when btnSubmit, numberProgressBar and titleText were all found; a root of
            // another type fails the cast with ClassCastException.
            return new DialogDownloadVideoLayoutBinding((CardView) rootView, btnSubmit,
                    numberProgressBar, titleText);
        }
        // Maps the failing numeric id to its resource name so the NullPointerException message
        // reads as a view name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
