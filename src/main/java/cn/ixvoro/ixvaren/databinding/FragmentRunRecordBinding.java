/*
 * Binds the run-record screen layout. `inflate` builds the view tree from
 * `R.layout.fragment_run_record` and hands it to `bind`, which looks up eleven child views by id
 * and stores them in public final fields. `bind` checks the ids in a fixed order and stops at the
 * first one that is absent, so an instance exists only when every child was found. Callers then
 * read the fields directly and use `getRoot` to get the top `FrameLayout` for display.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class FragmentRunRecordBinding implements ViewBinding {
    /**
     * Top view of the inflated layout. `bind` casts whatever root it receives to `FrameLayout`, so
     * a layout whose top element has another type fails there with a `ClassCastException`.
     */
    private final FrameLayout rootView;

    /**
     * Each public view field is set once in the constructor and is never null, because `bind`
     * refuses to build an instance while any lookup returned null.
     */
    public final ImageView ivNoData;

    public final LinearLayout llData;

    public final RelativeLayout rlNoData;

    public final TextView tvAverageNumber;

    public final TextView tvConsumption;

    public final TextView tvContinuous;

    public final TextView tvPace;

    public final TextView tvRun;

    public final TextView tvSpeed;

    public final TextView tvTime;

    public final TextView tvTip;

    /**
     * Private, so `bind` is the only way to create an instance. The argument order must match the
     * field order, since most parameters share the type `TextView` and a swapped pair would still
     * compile.
     */
    private FragmentRunRecordBinding(FrameLayout rootView, ImageView ivNoData, LinearLayout llData, RelativeLayout rlNoData, TextView tvAverageNumber, TextView tvConsumption, TextView tvContinuous, TextView tvPace, TextView tvRun, TextView tvSpeed, TextView tvTime, TextView tvTip) {
        this.rootView = rootView;
        this.ivNoData = ivNoData;
        this.llData = llData;
        this.rlNoData = rlNoData;
        this.tvAverageNumber = tvAverageNumber;
        this.tvConsumption = tvConsumption;
        this.tvContinuous = tvContinuous;
        this.tvPace = tvPace;
        this.tvRun = tvRun;
        this.tvSpeed = tvSpeed;
        this.tvTime = tvTime;
        this.tvTip = tvTip;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentRunRecordBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the inflater has no parent from which to derive layout
        // parameters for the root view.
        return inflate(inflater, null, false);
    }

    public static FragmentRunRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with `attachToParent` false and attaches by hand below. As a result, the
        // view handed to `bind` is the layout's own root rather than the parent.
        View view = inflater.inflate(R.layout.fragment_run_record, parent, false);
        // With `attachToParent` true the parent must be non-null, otherwise `addView` throws a
        // `NullPointerException` before `bind` runs.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public static FragmentRunRecordBinding bind(View rootView) {
        // `id` always holds the id currently being looked up. It is reassigned before each lookup,
        // so when the chain falls through it names the first view that was missing.
        int id = R.id.ivNoData;
        ImageView ivNoData = ViewBindings.findChildViewById(rootView, R.id.ivNoData);
        if (ivNoData != null) {
            id = R.id.llData;
            LinearLayout llData = ViewBindings.findChildViewById(rootView, R.id.llData);
            if (llData != null) {
                id = R.id.rlNoData;
                RelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, R.id.rlNoData);
                if (rlNoData != null) {
                    id = R.id.tv_average_number;
                    TextView tvAverageNumber = ViewBindings.findChildViewById(rootView, R.id.tv_average_number);
                    if (tvAverageNumber != null) {
                        id = R.id.tv_consumption;
                        TextView tvConsumption = ViewBindings.findChildViewById(rootView, R.id.tv_consumption);
                        if (tvConsumption != null) {
                            id = R.id.tv_continuous;
                            TextView tvContinuous = ViewBindings.findChildViewById(rootView, R.id.tv_continuous);
                            if (tvContinuous != null) {
                                id = R.id.tv_pace;
                                TextView tvPace = ViewBindings.findChildViewById(rootView, R.id.tv_pace);
                                if (tvPace != null) {
                                    id = R.id.tv_run;
                                    TextView tvRun = ViewBindings.findChildViewById(rootView, R.id.tv_run);
                                    if (tvRun != null) {
                                        id = R.id.tv_speed;
                                        TextView tvSpeed = ViewBindings.findChildViewById(rootView, R.id.tv_speed);
                                        if (tvSpeed != null) {
                                            id = R.id.tv_time;
                                            TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
                                            if (tvTime != null) {
                                                id = R.id.tvTip;
                                                TextView tvTip = ViewBindings.findChildViewById(rootView, R.id.tvTip);
                                                // Reached only when all eleven lookups succeeded.
                                                // Any null result drops out of the nested ifs to the
                                                // error path below, skipping the remaining lookups.
                                                if (tvTip != null)
                                                    return new FragmentRunRecordBinding(
                                                            (FrameLayout)rootView, ivNoData, llData, rlNoData, tvAverageNumber, tvConsumption, tvContinuous, tvPace, tvRun, tvSpeed, tvTime, tvTip);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if `tv_pace` is absent while the six views checked before it exist, `id` still
        // holds `R.id.tv_pace` here. `getResourceName` then yields a name of the form
        // `package:id/tv_pace`.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing view therefore surfaces immediately as a `NullPointerException` carrying that
        // resource name, not later as a null field.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { resourceName }));
    }
}
