/*
 * Gives typed access to the photo_sc_or_xz_item layout, whose root is a CardView holding two
 * ImageViews. inflate inflates the layout and passes its root to bind. bind finds both images by
 * ID and builds the binding, or throws naming the first missing ID.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class PhotoScOrXzItemBinding implements ViewBinding {
    private final CardView rootView;

    @NonNull
    public final ImageView imageCollection;

    @NonNull
    public final ImageView imageView;

    private PhotoScOrXzItemBinding(@NonNull CardView rootView,
            @NonNull ImageView imageCollection, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageCollection = imageCollection;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoScOrXzItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoScOrXzItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is not asked to attach, so it returns the CardView root that bind expects.
        // Attaching happens just below via addView.
        View root = inflater.inflate(R.layout.photo_sc_or_xz_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoScOrXzItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // imageCollection is looked up first, so if both images are absent the error names it.
            id = R.id.imageCollection;
            ImageView imageCollection = ViewBindings.findChildViewById(rootView, id);
            if (imageCollection == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            // The cast requires the inflated root to be a CardView; any other root type throws
            // ClassCastException here.
            return new PhotoScOrXzItemBinding((CardView) rootView, imageCollection, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
