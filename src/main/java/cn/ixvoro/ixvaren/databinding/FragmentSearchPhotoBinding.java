/*
 * Binds the search-photo screen layout. `inflate` builds `R.layout.fragment_search_photo`, and
 * `bind` finds four children by id — `noData`, `noDataText`, a `RecyclerView` and a
 * `SmartRefreshLayout` — creating the binding only when all four exist. The public fields then let
 * callers reach those views directly, with `getRoot` giving the `FrameLayout` to display.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSearchPhotoBinding implements ViewBinding {
    /**
     * `bind` casts the root it is given to `FrameLayout`, so a layout with another root type fails
     * there with a `ClassCastException`.
     */
    private final FrameLayout rootView;

    public final LinearLayout noData;

    public final TextView noDataText;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    /**
     * Private constructor reached only from `bind` once all four views were found, so every field
     * is non-null.
     */
    private FragmentSearchPhotoBinding(FrameLayout rootView, LinearLayout noData, TextView noDataText, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.noData = noData;
        this.noDataText = noDataText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchPhotoBinding inflate(LayoutInflater inflater) {
        // No parent is supplied, so the inflater cannot apply layout parameters from a parent to
        // the root.
        return inflate(inflater, null, false);
    }

    public static FragmentSearchPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; attachment happens by hand just below. A
        // null parent combined with `attachToParent` true throws at `addView`.
        View view = inflater.inflate(R.layout.fragment_search_photo, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public static FragmentSearchPhotoBinding bind(View rootView) {
        // `id` is reassigned before each lookup so that the error path names the first absent
        // view. If only `refreshLayout` is missing, it holds `R.id.refreshLayout` when the chain
        // falls through.
        int id = R.id.noData;
        LinearLayout noData = ViewBindings.findChildViewById(rootView, R.id.noData);
        if (noData != null) {
            id = R.id.noDataText;
            TextView noDataText = ViewBindings.findChildViewById(rootView, R.id.noDataText);
            if (noDataText != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                if (recyclerView != null) {
                    id = R.id.refreshLayout;
                    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
                    if (refreshLayout != null)
                        return new FragmentSearchPhotoBinding(
                                (FrameLayout)rootView, noData, noDataText, recyclerView, refreshLayout);
                }
            }
        }
        // Only the first missing view is reported, because each null check skips every later
        // lookup.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { resourceName }));
    }
}
