/*
 * Gives typed access to the popup_menu_list layout, whose root is a ShapeFrameLayout from the
 * com.hjq.shape library containing one RecyclerView. inflate inflates the layout and passes the
 * root to bind. bind finds the RecyclerView by ID and either builds the binding or throws naming
 * the missing ID.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.hjq.shape.layout.ShapeFrameLayout;

public final class PopupMenuListBinding implements ViewBinding {
    private final ShapeFrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerPopupMenu;

    private PopupMenuListBinding(@NonNull ShapeFrameLayout rootView,
            @NonNull RecyclerView recyclerPopupMenu) {
        this.rootView = rootView;
        this.recyclerPopupMenu = recyclerPopupMenu;
    }

    @Override
    @NonNull
    public ShapeFrameLayout getRoot() {
        // Returned as ShapeFrameLayout rather than View, so callers can use that type's methods
        // without casting.
        return rootView;
    }

    @NonNull
    public static PopupMenuListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupMenuListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_menu_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupMenuListBinding bind(@NonNull View rootView) {


        int id;
        missingId: {
            // recyclerPopupMenu must be a child somewhere below the root. If it is absent, id
            // stays on this value and the error names it.
            id = R.id.recyclerPopupMenu;
            RecyclerView recyclerPopupMenu = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPopupMenu == null) {
                break missingId;
            }

            // Throws ClassCastException if the root isn't a ShapeFrameLayout.
            return new PopupMenuListBinding((ShapeFrameLayout) rootView, recyclerPopupMenu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
