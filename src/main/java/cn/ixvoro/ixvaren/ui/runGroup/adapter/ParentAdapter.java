/*
 * Drives an outer RecyclerView with two rows: a header at position 0 that shows run groups in a
 * horizontal list, and a tabbed row below it bound to two fixed tab titles. The adapter keeps the
 * last header holder it created and the last tab holder it bound. Outside code uses these to fill
 * the header and to reach the tab row's active child list for nested scrolling. Item clicks from
 * both rows go to one shared callback.
 */
package cn.ixvoro.ixvaren.ui.runGroup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.rpc.dto.RunGroupItemEntity;
import cn.ixvoro.ixvaren.ui.runGroup.view.ChildRecyclerView;
import cn.ixvoro.ixvaren.ui.runGroup.view.INestedParentAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Arrays;
import java.util.List;

public class ParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements INestedParentAdapter {

    private static final int TYPE_INNER = 1;
    private static final int TYPE_ITEM = 0;
    /**
     * Tab titles passed to the tab row on every bind; Arrays.asList gives a fixed-size list.
     */
    private List<String> tabs = Arrays.asList("热门跑团", "同城跑团");
    private TabViewHolder.OnRunGroupClickListener mCallback;
    public TabViewHolder mTabViewHolder;
    public HeaderViewHolder mHeaderViewHolder;

    public ParentAdapter(TabViewHolder.OnRunGroupClickListener callback) {
        this.mCallback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_run_group_header, parent, false);
            // Kept so that callers can push data through setDataList later; this is the latest
            // holder created for position 0.
            mHeaderViewHolder = new HeaderViewHolder(itemView);
            viewHolder = mHeaderViewHolder;
        } else {
            viewHolder = new TabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inner, parent, false));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int itemViewType = getItemViewType(position);
        if (itemViewType != TYPE_ITEM) {
            // Each rebind replaces the cached tab holder and applies the tabs and the callback
            // again.
            mTabViewHolder = (TabViewHolder) holder;
            mTabViewHolder.bindData(tabs);
            mTabViewHolder.setOnCityClickListener(mCallback);
        }
    }


    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        // Returns null until the tab row has been bound at least once.
        return mTabViewHolder == null ? null : mTabViewHolder.getCurrentChildRecyclerView();
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets the header type (TYPE_ITEM, value 0); any other position, which here is
        // only position 1, gets the tab type.
        return position == 0 ? TYPE_ITEM : TYPE_INNER;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView rvMyRunGroup;

        private LinearLayout linEmptyView;
        private MyRunGroupAdapter myRunGroupAdapter;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            rvMyRunGroup = itemView.findViewById(R.id.rvMyRunGroup);
            linEmptyView = itemView.findViewById(R.id.linEmptyView);

            myRunGroupAdapter = new MyRunGroupAdapter();

            rvMyRunGroup.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));

            rvMyRunGroup.setAdapter(myRunGroupAdapter);

            // Header list clicks report the tag "myRunGroup" with the clicked entity; nothing is
            // sent while the callback is null.
            myRunGroupAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if(mCallback != null){
                        mCallback.onItemClickListener("myRunGroup",myRunGroupAdapter.getItem(position));
                    }
                }
            });
        }

        /**
         * Null or empty data shows the empty view and hides the list, leaving the adapter's old
         * items in place; otherwise the data replaces the adapter's items and the list is shown.
         */
        public void setDataList(List<RunGroupItemEntity> data) {
            if (data == null || data.isEmpty()) {
                linEmptyView.setVisibility(View.VISIBLE);
                rvMyRunGroup.setVisibility(View.GONE);
            } else {
                linEmptyView.setVisibility(View.GONE);
                rvMyRunGroup.setVisibility(View.VISIBLE);
                myRunGroupAdapter.setList(data);
            }
        }
    }
}
