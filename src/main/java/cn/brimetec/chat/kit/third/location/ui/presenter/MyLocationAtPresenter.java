/*
 * Backs a location picker that shows two lists, nearby sub-POIs in getRvPOI and search results in
 * getRvSearch, each with its own data list, adapter and selected index. Each loadData overload
 * fills its list, sets locationType to mark which list sendLocation reads, and refreshes that
 * list's adapter. Tapping a row records its index, redraws the rows so only that one shows
 * ivSelected, and passes its coordinates and title to the listener. sendLocation wraps the
 * selected entry and a bitmap in a LocationData result extra and finishes the activity.
 */
package cn.brimetec.chat.kit.third.location.ui.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.third.location.data.LocationData;
import cn.brimetec.chat.kit.third.location.ui.base.BaseActivity;
import cn.brimetec.chat.kit.third.location.ui.base.BasePresenter;
import cn.brimetec.chat.kit.third.location.ui.view.IMyLocationAtView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.SubPoiItemV2;
import com.dortaza.androidbasic.toast.ToastUtils;
import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyLocationAtPresenter extends BasePresenter<IMyLocationAtView> {

    private final List<SubPoiItemV2> mData = new ArrayList<>();
    private final List<PoiItemV2> mData2 = new ArrayList<>();

    private LQRAdapterForRecyclerView<SubPoiItemV2> mAdapter;
    private LQRAdapterForRecyclerView<PoiItemV2> mAdapter2;

    private final OnMapSelectListener mListener;

    /**
     * Starts at 0, so the first sub-POI counts as selected before any tap. loadData does not reset
     * it, so an old index can outlive a reload.
     */
    private int mSelectedPosi = 0;
    /**
     * -1 means no search result is selected; every search load resets it.
     */
    private int mSelectedPosi2 = -1;
    /**
     * 1 selects the sub-POI list and 2 the search list. Only loadData sets it, so sendLocation
     * follows the list loaded last, not the one tapped last.
     */
    private int locationType = 1 ;

    public MyLocationAtPresenter(BaseActivity<?, ?> context, OnMapSelectListener listener) {
        super(context);
        mListener = listener;
    }

    public void loadData(List<SubPoiItemV2> data) {
        locationType = 1;
        mData.clear();
        mData.addAll(data);
        setAdapter();
    }

    /**
     * With clear false, the results are appended after the existing ones, yet the selection is
     * still dropped.
     */
    public void loadData(List<PoiItemV2> data, boolean clear) {
        if (clear) {
            mData2.clear();
        }
        mSelectedPosi2 = -1;
        locationType = 2;
        mData2.addAll(data);
        setAdapter2();
    }

    /**
     * The first call builds the adapter, the layout manager and the click handler. Later calls
     * only reattach the adapter and notify it, because mAdapter reads mData directly.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new LQRAdapterForRecyclerView<SubPoiItemV2>(mContext, mData, R.layout.location_item_location_poi) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, SubPoiItemV2 item, int position) {
                    helper.setText(R.id.tvTitle, item.getTitle())
                            .setText(R.id.tvDesc, item.getSnippet())
                            .setViewVisibility(R.id.ivSelected, mSelectedPosi == position ? View.VISIBLE : View.GONE);
                }
            };
            getView().getRvPOI().setAdapter(mAdapter);
            getView().getRvPOI().setLayoutManager(new GridLayoutManager(mContext, 1));
            mAdapter.setOnItemClickListener((helper, parent, itemView, position) -> {
                LatLonPoint pt = mData.get(position).getLatLonPoint();
                LatLng point = new LatLng(pt.getLatitude(), pt.getLongitude());
                mSelectedPosi = position;
                // The second call takes the else branch and rebinds every row, which moves the
                // ivSelected mark to the clicked position.
                setAdapter();
                if (mListener != null) {
                    mListener.onSelectPosition(point,mData.get(mSelectedPosi).getTitle());
                }
            });
        } else {
            getView().getRvPOI().setAdapter(mAdapter);
            mAdapter.notifyDataSetChangedWrapper();
        }
    }

    /**
     * Mirrors setAdapter for the search list, mData2 and mSelectedPosi2.
     */
    private void setAdapter2() {
        if (mAdapter2 == null) {
            mAdapter2 = new LQRAdapterForRecyclerView<PoiItemV2>(mContext, mData2, R.layout.location_item_location_poi) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, PoiItemV2 item, int position) {
                    helper.setText(R.id.tvTitle, item.getTitle())
                            .setText(R.id.tvDesc, item.getSnippet())
                            .setViewVisibility(R.id.ivSelected, mSelectedPosi2 == position ? View.VISIBLE : View.GONE);
                }
            };
            getView().getRvSearch().setAdapter(mAdapter2);
            getView().getRvSearch().setLayoutManager(new GridLayoutManager(mContext, 1));
            mAdapter2.setOnItemClickListener((helper, parent, itemView, position) -> {
                LatLonPoint pt = mData2.get(position).getLatLonPoint();
                LatLng point = new LatLng(pt.getLatitude(), pt.getLongitude());
                mSelectedPosi2 = position;
                setAdapter2();
                if (mListener != null) {
                    mListener.onSelectPosition(point,mData2.get(mSelectedPosi2).getTitle());
                }
            });
        } else {
            getView().getRvSearch().setAdapter(mAdapter2);
            mAdapter2.notifyDataSetChangedWrapper();
        }
    }

    public void sendLocation(Bitmap bitmap) {
        if(locationType == 1){
            // Guards against an unset or stale index. For example, mSelectedPosi 0 with an empty
            // mData gives 0 > 0, which is false, so a toast is shown instead of a result.
            if(mSelectedPosi >= 0 && mData.size() > mSelectedPosi){
                SubPoiItemV2 location = mData.get(mSelectedPosi);
                Intent intent = new Intent();
                intent.putExtra("location", new LocationData(location.getLatLonPoint().getLatitude(), location.getLatLonPoint().getLongitude(), location.getTitle(), bitmap));
                mContext.setResult(Activity.RESULT_OK, intent);
                mContext.finish();
            } else {
                ToastUtils.showToast("请选择位置");
            }
        } else if(locationType == 2){
            // mSelectedPosi2 stays -1 until a search row is tapped, so sending right after a
            // search load shows the toast.
            if(mSelectedPosi2 >= 0 && mData2.size() > mSelectedPosi2){
                PoiItemV2 location = mData2.get(mSelectedPosi2);
                Intent intent = new Intent();
                intent.putExtra("location", new LocationData(location.getLatLonPoint().getLatitude(), location.getLatLonPoint().getLongitude(), location.getTitle(), bitmap));
                mContext.setResult(Activity.RESULT_OK, intent);
                mContext.finish();
            } else {
                ToastUtils.showToast("请选择位置");
            }
        }
        // Runs on every path, including the toast branches and any locationType other than 1 or 2.
        bitmap.recycle();
    }

    /**
     * Called on each row tap with that row's coordinates and title.
     */
    public interface OnMapSelectListener {
        void onSelectPosition(LatLng latLng, String address);
    }
}
