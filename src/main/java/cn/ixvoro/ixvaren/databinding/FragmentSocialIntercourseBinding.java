/*
 * Binds the social screen layout, whose root is a `ConstraintLayout`. `inflate` builds
 * `R.layout.fragment_social_intercourse`, and `bind` looks up five children in order: a `Banner`,
 * the app's `BannerIndicatorView`, a `ShapeLinearLayout`, a `RecyclerView` and a
 * `SmartRefreshLayout`. An instance is created only when all five exist; otherwise the first
 * missing one is reported by name.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.widget.BannerIndicatorView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentSocialIntercourseBinding implements ViewBinding {
    /**
     * `bind` casts the root to `ConstraintLayout`, so a layout with a different top element fails
     * with a `ClassCastException`.
     */
    private final ConstraintLayout rootView;

    public final Banner banner;

    /**
     * `bannerNumber` is a separate view from `banner`; this class only looks both up and links
     * nothing between them.
     */
    public final BannerIndicatorView bannerNumber;

    public final ShapeLinearLayout linearSearch;

    public final RecyclerView recyclerViewSocial;

    public final SmartRefreshLayout refreshLayout;

    /**
     * Private; `bind` calls it only once every lookup is non-null, so all fields are always set.
     */
    private FragmentSocialIntercourseBinding(ConstraintLayout rootView, Banner banner, BannerIndicatorView bannerNumber, ShapeLinearLayout linearSearch, RecyclerView recyclerViewSocial, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.banner = banner;
        this.bannerNumber = bannerNumber;
        this.linearSearch = linearSearch;
        this.recyclerViewSocial = recyclerViewSocial;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentSocialIntercourseBinding inflate(LayoutInflater inflater) {
        // Passing a null parent means no layout parameters from a parent are applied to the root.
        return inflate(inflater, null, false);
    }

    public static FragmentSocialIntercourseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view; it is attached by hand below, and a null parent
        // with `attachToParent` true throws at `addView`.
        View view = inflater.inflate(R.layout.fragment_social_intercourse, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public static FragmentSocialIntercourseBinding bind(View rootView) {
        // `id` is updated before each lookup so the error path knows the first absent view. For
        // example, if `linearSearch` is missing, `id` holds `R.id.linearSearch` and the last two
        // lookups are skipped.
        int id = R.id.banner;
        Banner banner = ViewBindings.findChildViewById(rootView, R.id.banner);
        if (banner != null) {
            id = R.id.bannerNumber;
            BannerIndicatorView bannerNumber = ViewBindings.findChildViewById(rootView, R.id.bannerNumber);
            if (bannerNumber != null) {
                id = R.id.linearSearch;
                ShapeLinearLayout linearSearch = ViewBindings.findChildViewById(rootView, R.id.linearSearch);
                if (linearSearch != null) {
                    id = R.id.recyclerViewSocial;
                    RecyclerView recyclerViewSocial = ViewBindings.findChildViewById(rootView, R.id.recyclerViewSocial);
                    if (recyclerViewSocial != null) {
                        id = R.id.refreshLayout;
                        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
                        // Since the declared types must match the layout elements, a view with the
                        // right id but the wrong type fails with a `ClassCastException` rather
                        // than reaching this check.
                        if (refreshLayout != null)
                            return new FragmentSocialIntercourseBinding(
                                    (ConstraintLayout)rootView, banner, bannerNumber, linearSearch, recyclerViewSocial, refreshLayout);
                    }
                }
            }
        }
        // `getResourceName` converts the failing id into a `package:id/name` string for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing view is reported immediately as a `NullPointerException`, so callers never
        // receive a binding with null fields.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { resourceName }));
    }
}
