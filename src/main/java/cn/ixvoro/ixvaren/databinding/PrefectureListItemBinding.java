/*
 * Gives typed access to the prefecture_list_item layout: a ConstraintLayout root holding the
 * ImageViews arrowView and selectedView and the TextView nameView. inflate inflates the layout and
 * passes its root to bind, or bind can be called on an existing root. bind finds the three
 * children by their IDs in order, then either builds the binding or throws naming the first
 * missing one.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class PrefectureListItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final ImageView selectedView;

    private PrefectureListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView arrowView, @NonNull TextView nameView,
            @NonNull ImageView selectedView) {
        this.rootView = rootView;
        this.arrowView = arrowView;
        this.nameView = nameView;
        this.selectedView = selectedView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrefectureListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrefectureListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.prefecture_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrefectureListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The resource IDs use snake_case while the fields use camelCase. The lookups go
            // through the R.id constants, so the layout's IDs must match arrow_view, name_view and
            // selected_view.
            id = R.id.arrow_view;
            ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }
            id = R.id.name_view;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }
            id = R.id.selected_view;
            // selected_view is checked last, so it is reported only when the arrow and name views
            // are both present.
            ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
            if (selectedView == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
            return new PrefectureListItemBinding((ConstraintLayout) rootView, arrowView, nameView,
                    selectedView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
