/*
 * Holds one list row that contains a two-page ViewPager, where page 0 is the hot list and page 1
 * is the city list. Each page is a SmartRefreshLayout that wraps a ChildRecyclerView with its own
 * FindRunGroupAdapter, built once in the constructor and reused. Two image tabs switch pages and
 * swap their selected artwork, and the city label is shown only on page 1. Pull-to-refresh,
 * load-more and item taps go to the OnRunGroupClickListener with the page index. The caller must
 * call bindData to attach the pager adapter, and must answer refresh or load-more with
 * finishRefresh or finishLoadMore for the same index.
 */
package cn.ixvoro.ixvaren.ui.runGroup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.rpc.dto.RunGroupItemEntity;
import cn.ixvoro.ixvaren.ui.runGroup.view.ChildRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dortaza.androidbasic.umeng.UMengCollection;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TabViewHolder extends RecyclerView.ViewHolder {

    private final ImageView ivHotRunGroup;
    private final ImageView ivCityRunGroup;
    /**
     * The page root views, indexed by page (0 hot, 1 city), which the pager adapter hands out
     * unchanged.
     */
    private final List<View> mViewList = new ArrayList<>();
    private final ViewPager mViewPager;
    /**
     * The inner recyclers, in the same page order as mViewList, so one page index selects both.
     */
    private final List<ChildRecyclerView> mViewRvList = new ArrayList<>();
    private OnRunGroupClickListener mCallback;
    private final TextView tvCity;
    /**
     * Stays null until bindData runs or a page is selected.
     */
    private ChildRecyclerView mCurrentChildRecyclerView;

    /**
     * Public so outside code can fill each page's list; adapter 1 backs page 0 and adapter 2 backs
     * page 1.
     */
    public FindRunGroupAdapter findRunGroupAdapter1 = null;
    public FindRunGroupAdapter findRunGroupAdapter2 = null;

    private int currentPage = 0;


    public TabViewHolder(@NonNull View itemView) {
        super(itemView);

        ivHotRunGroup = itemView.findViewById(R.id.ivHotRunGroup);
        ivCityRunGroup = itemView.findViewById(R.id.ivCityRunGroup);
        mViewPager = itemView.findViewById(R.id.view_pager);
        tvCity = itemView.findViewById(R.id.tvCity);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The listener is registered before the page lists are filled later in this
                // constructor, so an early selection must not index an empty list.
                if (!mViewRvList.isEmpty()) {
                    mCurrentChildRecyclerView = mViewRvList.get(position);
                }

                if (position == 0) {
                    //友盟埋点：我的跑团
                    UMengCollection.addEvent("Um_MyRunGroupClick","热门跑团tab");
                    currentPage = 0;
                    ivHotRunGroup.setImageResource(R.mipmap.bg_hot_run_group_select);
                    ivCityRunGroup.setImageResource(R.mipmap.bg_city_run_group_unselect);
                    tvCity.setVisibility(View.GONE);
                } else if (position == 1) {
                    //友盟埋点：我的跑团
                    UMengCollection.addEvent("Um_MyRunGroupClick","同城跑团tab");
                    currentPage = 1;

                    ivHotRunGroup.setImageResource(R.mipmap.bg_hot_run_group_unselect);
                    ivCityRunGroup.setImageResource(R.mipmap.bg_city_run_group_select);
                    tvCity.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivHotRunGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //友盟埋点：我的跑团
                UMengCollection.addEvent("Um_MyRunGroupClick","热门跑团tab");
                // setCurrentItem does not fire onPageSelected when the page is already current, so
                // the images and label are also set here to keep the tab state right in that case.
                mViewPager.setCurrentItem(0);

                ivHotRunGroup.setImageResource(R.mipmap.bg_hot_run_group_select);
                ivCityRunGroup.setImageResource(R.mipmap.bg_city_run_group_unselect);
                tvCity.setVisibility(View.GONE);
            }
        });

        ivCityRunGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟埋点：我的跑团
                UMengCollection.addEvent("Um_MyRunGroupClick","同城跑团tab");

                mViewPager.setCurrentItem(1);

                ivHotRunGroup.setImageResource(R.mipmap.bg_hot_run_group_unselect);
                ivCityRunGroup.setImageResource(R.mipmap.bg_city_run_group_select);
                tvCity.setVisibility(View.VISIBLE);

            }
        });

        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onCityClickListener();
                }
            }
        });

        // Both pages are inflated with no parent, because the ViewPager attaches them itself in
        // instantiateItem.
        SmartRefreshLayout smartRefreshLayout1 = (SmartRefreshLayout) LayoutInflater.from(mViewPager.getContext()).inflate(R.layout.item_run_group_rv, null, false);
        SmartRefreshLayout smartRefreshLayout2 = (SmartRefreshLayout) LayoutInflater.from(mViewPager.getContext()).inflate(R.layout.item_run_group_rv, null, false);

        ChildRecyclerView recyclerView1 = smartRefreshLayout1.findViewById(R.id.recyclerView);
        recyclerView1.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        findRunGroupAdapter1 = new FindRunGroupAdapter();
        recyclerView1.setAdapter(findRunGroupAdapter1);

        ChildRecyclerView recyclerView2 = smartRefreshLayout2.findViewById(R.id.recyclerView);
        recyclerView2.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        findRunGroupAdapter2 = new FindRunGroupAdapter();
        recyclerView2.setAdapter(findRunGroupAdapter2);

        mViewList.clear();
        mViewList.add(smartRefreshLayout1);
        mViewList.add(smartRefreshLayout2);

        mViewRvList.clear();
        mViewRvList.add(recyclerView1);
        mViewRvList.add(recyclerView2);

        smartRefreshLayout1.setEnableRefresh(true);
        smartRefreshLayout1.setEnableLoadMore(true);
        smartRefreshLayout2.setEnableRefresh(true);
        smartRefreshLayout2.setEnableLoadMore(true);

        // A page-0 pull is reported as index 0, and the callback is expected to end it through
        // finishRefresh(0).
        smartRefreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                TabViewHolder.this.mCallback.onRefresh(0);
            }
        });
        smartRefreshLayout1.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                TabViewHolder.this.mCallback.onLoadMore(0);
            }
        });

        smartRefreshLayout2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCallback.onRefresh(1);
            }
        });
        smartRefreshLayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mCallback.onLoadMore(1);
            }
        });

        findRunGroupAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mCallback != null) {
                    // The type string tells the callback which list the tapped item came from, and
                    // getItem reads that adapter's data at the tapped row.
                    mCallback.onItemClickListener("hotRunGroup", findRunGroupAdapter1.getItem(position));
                }
            }
        });

        findRunGroupAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mCallback != null) {
                    mCallback.onItemClickListener("cityRunGroup", findRunGroupAdapter2.getItem(position));
                }
            }
        });
    }
    public void bindCity(String city) {
        tvCity.setText(city);
    }

    /**
     * The same listener receives city taps, refresh and load-more requests, and item taps.
     */
    public void setOnCityClickListener(OnRunGroupClickListener mCallback) {
        this.mCallback = mCallback;
    }

    public void bindData(final List<String> tabs) {
        // The page index is read before setAdapter so that the selection and the current recycler
        // survive the adapter swap, and it is restored on the last line.
        mCurrentChildRecyclerView = mViewRvList.get(mViewPager.getCurrentItem());

        int selectedTabPosition = mViewPager.getCurrentItem();
        // A new adapter is built on every call, but it serves the two prebuilt views, so page
        // contents and scroll state carry over.
        mViewPager.setAdapter(new PagerAdapter() {

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // Identity comparison works because instantiateItem returns the page view itself
                // as its key.
                return view == o;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {

                View view = mViewList.get(position);
                // A reused page view can still be a child of the pager from an earlier adapter, so
                // it is detached first; otherwise addView would reject a view that already has a
                // parent.
                if (container == view.getParent()) {
                    container.removeView(view);
                }

                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);

            }


            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position);
            }

        });
        mViewPager.setCurrentItem(selectedTabPosition);
    }

    public void finishRefresh(int position) {

        // The position must be 0 or 1, matching the index given to onRefresh; the indicator is
        // stopped only while it is actually refreshing, so extra calls do nothing.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) mViewList.get(position);

        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
        }

    }

    public void finishLoadMore(int position) {

        // Same indexing as finishRefresh; this only ends an active load-more and does nothing
        // otherwise.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) mViewList.get(position);

        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadMore();
            }
        }

    }

    /**
     * Refresh and load-more carry the page index (0 hot, 1 city), item taps carry "hotRunGroup" or
     * "cityRunGroup" with the tapped entity, and the city callback fires from the city label.
     */
    public interface OnRunGroupClickListener {

        void onRefresh(int position);

        void onLoadMore(int position);

        void onItemClickListener(String type,RunGroupItemEntity runGroupItemEntity);

        void onCityClickListener();


    }


    /**
     * Returns the recycler of the selected page, which gives outside code the inner list that is
     * scrolling now.
     */
    public ChildRecyclerView getCurrentChildRecyclerView() {
        return mCurrentChildRecyclerView;
    }
}
