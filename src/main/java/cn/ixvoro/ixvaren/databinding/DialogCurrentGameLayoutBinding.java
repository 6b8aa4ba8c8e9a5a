/*
 * Wraps the dialog_current_game_layout view tree, whose root is a CardView, in an object whose
 * final fields hold ten child views: a close image, status, time and title texts, two spinners
 * each paired with an image, and the jinRuBt and quXiaoBt texts. The constructor is private, so
 * callers get an instance only through the static inflate or bind methods. Both inflate overloads
 * end in bind, which looks up every child by id in a fixed order. It either builds the binding or
 * throws, naming the first id it could not find. The references never change afterwards, so they
 * stay tied to the one view tree that was bound.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

/**
 * A view binding class for the layout resource dialog_current_game_layout.xml.
 */
public final class DialogCurrentGameLayoutBinding implements ViewBinding {

    /**
     * Kept private and typed as CardView so getRoot can return the concrete type; the cast in bind
     * is what guarantees that type.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView gameStatus;

    @NonNull
    public final TextView jinRuBt;

    @NonNull
    public final TextView quXiaoBt;

    @NonNull
    public final Spinner spinnerOne;

    @NonNull
    public final ImageView spinnerOneImage;

    @NonNull
    public final Spinner spinnerTwo;

    @NonNull
    public final ImageView spinnerTwoImage;

    @NonNull
    public final TextView timeTextView;

    @NonNull
    public final TextView titleText;

    /**
     * Private so that every instance comes through bind, which has already checked that none of
     * these views is null.
     */
    private DialogCurrentGameLayoutBinding(@NonNull CardView rootView,
            @NonNull ImageView closeImage, @NonNull TextView gameStatus,
            @NonNull TextView jinRuBt, @NonNull TextView quXiaoBt, @NonNull Spinner spinnerOne,
            @NonNull ImageView spinnerOneImage, @NonNull Spinner spinnerTwo,
            @NonNull ImageView spinnerTwoImage, @NonNull TextView timeTextView,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.gameStatus = gameStatus;
        this.jinRuBt = jinRuBt;
        this.quXiaoBt = quXiaoBt;
        this.spinnerOne = spinnerOne;
        this.spinnerOneImage = spinnerOneImage;
        this.spinnerTwo = spinnerTwo;
        this.spinnerTwoImage = spinnerTwoImage;
        this.timeTextView = timeTextView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a container;
     * use the three-argument form when the parent is known.
     */
    @NonNull
    public static DialogCurrentGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCurrentGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but attach is
        // always false here. Attaching is done separately below, so bind receives the inflated
        // root itself whether or not it was attached.
        View root = inflater.inflate(R.layout.dialog_current_game_layout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCurrentGameLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each id is stored before its lookup so that a break leaves id naming exactly the
            // view that failed. For example, if closeImage and gameStatus are found but jinRuBt is
            // not, id holds R.id.jinRuBt when control reaches the throw.
            id = R.id.closeImage;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.gameStatus;
            TextView gameStatus = ViewBindings.findChildViewById(rootView, id);
            if (gameStatus == null) {
                break missingId;
            }

            id = R.id.jinRuBt;
            TextView jinRuBt = ViewBindings.findChildViewById(rootView, id);
            if (jinRuBt == null) {
                break missingId;
            }

            id = R.id.quXiaoBt;
            TextView quXiaoBt = ViewBindings.findChildViewById(rootView, id);
            if (quXiaoBt == null) {
                break missingId;
            }

            id = R.id.spinnerOne;
            Spinner spinnerOne = ViewBindings.findChildViewById(rootView, id);
            if (spinnerOne == null) {
                break missingId;
            }

            id = R.id.spinnerOneImage;
            ImageView spinnerOneImage = ViewBindings.findChildViewById(rootView, id);
            if (spinnerOneImage == null) {
                break missingId;
            }

            id = R.id.spinnerTwo;
            Spinner spinnerTwo = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTwo == null) {
                break missingId;
            }

            id = R.id.spinnerTwoImage;
            ImageView spinnerTwoImage = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTwoImage == null) {
                break missingId;
            }

            id = R.id.timeTextView;
            TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
            if (timeTextView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
            // rootView is not a CardView.
            return new DialogCurrentGameLayoutBinding((CardView) rootView, closeImage, gameStatus,
                    jinRuBt, quXiaoBt, spinnerOne, spinnerOneImage, spinnerTwo, spinnerTwoImage,
                    timeTextView, titleText);
        }
        // Turns the numeric id into its full resource name, one ending in id/jinRuBt for example,
        // so the exception message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
