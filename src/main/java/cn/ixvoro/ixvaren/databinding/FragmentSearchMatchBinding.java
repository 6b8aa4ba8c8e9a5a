/*
 * Binds the search-match screen layout. `inflate` builds `R.layout.fragment_search_match`, and
 * `bind` looks up four children (`noData`, `noDataText`, the `RecyclerView` and its
 * `SmartRefreshLayout`) in a fixed order, returning an instance only if all are present. Callers
 * then use the fields instead of repeating id lookups.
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

public final class FragmentSearchMatchBinding implements ViewBinding {
    /**
     * Root of the layout. `bind` casts the given view to `FrameLayout`, so a different root type
     * fails with a `ClassCastException`.
     */
    private final FrameLayout rootView;

    public final LinearLayout noData;

    public final TextView noDataText;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    /**
     * Private; only `bind` calls it, and only after every lookup returned non-null, so no field is
     * ever null.
     */
    private FragmentSearchMatchBinding(FrameLayout rootView, LinearLayout noData, TextView noDataText, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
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

    public static FragmentSearchMatchBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no layout parameters from a parent during inflation.
        return inflate(inflater, null, false);
    }

    public static FragmentSearchMatchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view by hand, so `bind` receives the layout's own root.
        // Passing `attachToParent` true with a null parent fails at `addView`.
        View view = inflater.inflate(R.layout.fragment_search_match, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public static FragmentSearchMatchBinding bind(View rootView) {
        // `id` tracks the current lookup so the fall-through below reports the first missing view.
        // For example, it holds `R.id.recyclerView` when `noData` and `noDataText` exist but the
        // list does not.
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
                        return new FragmentSearchMatchBinding(
                                (FrameLayout)rootView, noData, noDataText, recyclerView, refreshLayout);
                }
            }
        }
        // `getResourceName` turns the numeric id into a readable `package:id/name` string, which
        // then goes into the `NullPointerException` message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { resourceName }));
    }
}
