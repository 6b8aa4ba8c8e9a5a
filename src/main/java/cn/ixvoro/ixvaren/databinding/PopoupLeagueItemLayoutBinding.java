/*
 * Gives typed access to the popoup_league_item_layout resource: a LinearLayout root holding three
 * TextViews, addBt, newBt and paiHangBangBt. Callers get an instance from inflate, which inflates
 * the layout and hands the root to bind, or from bind on an existing root. bind finds the three
 * children in order, then either builds the binding or throws naming the first missing ID.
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

public final class PopoupLeagueItemLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final TextView addBt;

    @NonNull
    public final TextView newBt;

    @NonNull
    public final TextView paiHangBangBt;

    private PopoupLeagueItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView addBt,
            @NonNull TextView newBt, @NonNull TextView paiHangBangBt) {
        this.rootView = rootView;
        this.addBt = addBt;
        this.newBt = newBt;
        this.paiHangBangBt = paiHangBangBt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopoupLeagueItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, which leaves adding getRoot to
        // a container up to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopoupLeagueItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popoup_league_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopoupLeagueItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labelled block skips the constructor and lands at the error path with
        // id still set to the failing lookup's ID.
        missingId: {
            id = R.id.addBt;
            TextView addBt = ViewBindings.findChildViewById(rootView, id);
            if (addBt == null) {
                break missingId;
            }
            id = R.id.newBt;
            TextView newBt = ViewBindings.findChildViewById(rootView, id);
            if (newBt == null) {
                break missingId;
            }
            id = R.id.paiHangBangBt;
            TextView paiHangBangBt = ViewBindings.findChildViewById(rootView, id);
            if (paiHangBangBt == null) {
                break missingId;
            }
            return new PopoupLeagueItemLayoutBinding((LinearLayout) rootView, addBt, newBt,
                    paiHangBangBt);
        }
        // The NullPointerException carries the full resource name, for example the name for
        // R.id.newBt when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
