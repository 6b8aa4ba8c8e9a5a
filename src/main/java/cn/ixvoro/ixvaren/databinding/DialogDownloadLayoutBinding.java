/*
 * Binds the card-rooted dialog_download_layout tree to three fields: a btnSubmit text, a
 * NumberProgressBar and a title text. The inflate overloads create the tree and pass its root to
 * bind. bind finds the three children in order and builds the binding only when each one exists;
 * otherwise it throws with the name of the first missing id.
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
 * A view binding class for the layout resource dialog_download_layout.xml.
 */
public final class DialogDownloadLayoutBinding implements ViewBinding {

    /**
     * Exposed only through getRoot, typed as the CardView that bind casts to.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final NumberProgressBar numberProgressBar;

    @NonNull
    public final TextView titleText;

    private DialogDownloadLayoutBinding(@NonNull CardView rootView, @NonNull TextView btnSubmit,
            @NonNull NumberProgressBar numberProgressBar, @NonNull TextView titleText) {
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
    public static DialogDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent with attach false, so the root is neither given layout
        // params from a container nor added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is hard-coded to false so that attaching happens in one place below; the parent
        // still supplies layout params for the root.
        View root = inflater.inflate(R.layout.dialog_download_layout, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDownloadLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is set before each lookup so the break leaves it pointing at the view that was
            // not found; if btnSubmit exists but numberProgressBar does not, the message names
            // numberProgressBar.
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

            // Only reached after all three lookups found their views; a root that is not a
            // CardView makes this cast throw ClassCastException.
            return new DialogDownloadLayoutBinding((CardView) rootView, btnSubmit, numberProgressBar,
                    titleText);
        }
        // getResourceName gives the readable package:type/entry name for the failing id, which
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
