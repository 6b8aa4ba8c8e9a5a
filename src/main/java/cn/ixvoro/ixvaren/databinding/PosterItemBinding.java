/*
 * Gives typed access to the poster_item layout: a LinearLayout root and the ImageView haiBaoImage
 * inside it. inflate inflates the layout and passes its root to bind. bind finds haiBaoImage by ID
 * and reuses the root for the layout field.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class PosterItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final ImageView haiBaoImage;

    /**
     * Holds the same object as rootView, so layout and getRoot are interchangeable.
     */
    @NonNull
    public final LinearLayout layout;

    private PosterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView haiBaoImage,
            @NonNull LinearLayout layout) {
        this.rootView = rootView;
        this.haiBaoImage = haiBaoImage;
        this.layout = layout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PosterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PosterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below, so the inflater returns the poster root itself.
        View root = inflater.inflate(R.layout.poster_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PosterItemBinding bind(@NonNull View rootView) {


        int id;
        missingId: {
            id = R.id.haiBaoImage;
            // haiBaoImage is the only lookup, so it is the only ID the error path below can
            // report.
            ImageView haiBaoImage = ViewBindings.findChildViewById(rootView, id);
            if (haiBaoImage == null) {
                break missingId;
            }

      // No view for ID @+id/layout
            LinearLayout layout = (LinearLayout) rootView;
            // rootView is cast once for the root field and once for layout, and both yield the
            // same LinearLayout.
            return new PosterItemBinding((LinearLayout) rootView, haiBaoImage,
                    layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
