/*
 * Gives typed access to the popoup_league_tishi_item_layout resource, a LinearLayout root with a
 * single ImageView, gifImage. inflate inflates the layout and passes its root to bind. bind finds
 * gifImage by ID and either returns the binding or throws naming that ID.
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

public final class PopoupLeagueTishiItemLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final ImageView gifImage;

    private PopoupLeagueTishiItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView gifImage) {
        this.rootView = rootView;
        this.gifImage = gifImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopoupLeagueTishiItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopoupLeagueTishiItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach here, so the returned view is this layout's root.
        View root = inflater.inflate(R.layout.popoup_league_tishi_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopoupLeagueTishiItemLayoutBinding bind(@NonNull View rootView) {


        int id;
        missingId: {
            // With only one required view, any failure of bind's lookup reports R.id.gifImage.
            id = R.id.gifImage;
            ImageView gifImage = ViewBindings.findChildViewById(rootView, id);
            if (gifImage == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout. findChildViewById only searches
            // children, so the root itself can't stand in for gifImage.
            return new PopoupLeagueTishiItemLayoutBinding((LinearLayout) rootView, gifImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
