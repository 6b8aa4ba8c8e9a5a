package cn.brimetec.chat.kit.third.location.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.SubPoiItemV2;
import com.dortaza.androidbasic.toast.ToastUtils;

import java.util.Collections;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.third.location.ui.base.BaseActivity;
import cn.brimetec.chat.kit.third.location.ui.presenter.MyLocationAtPresenter;
import cn.brimetec.chat.kit.third.location.ui.view.IMyLocationAtView;
import cn.brimetec.chat.kit.third.utils.UIUtils;

/**
 * Picks a place near me: the map centred on my location and the places there; the chosen one comes
 * back as a LocationData in the result extra "location". The location permission must have been
 * granted before this screen opens.
 */
public class MyLocationActivity extends BaseActivity<IMyLocationAtView, MyLocationAtPresenter> implements IMyLocationAtView, AMapLocationListener {
    private static final float ZOOM = 17f;

    private MapView mapView;
    private RecyclerView rvPOI;
    private RecyclerView rvSearch;
    private AMapLocationClient locationClient;

    @Override
    protected MyLocationAtPresenter createPresenter() {
        return new MyLocationAtPresenter(this, (latLng, address) -> moveTo(latLng));
    }

    @Override
    protected View createContentView() {
        int padding = UIUtils.dip2Px(this, 12);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setPadding(padding, padding, padding, padding);
        ImageView back = new ImageView(this);
        back.setId(R.id.ivBack);
        back.setImageResource(R.mipmap.icon_back);
        back.setOnClickListener(v -> finish());
        int backSize = UIUtils.dip2Px(this, 24);
        titleBar.addView(back, new LinearLayout.LayoutParams(backSize, backSize));
        TextView title = new TextView(this);
        title.setId(R.id.tvTitle);
        title.setText("位置");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(this);
        send.setId(R.id.sendButton);
        send.setText("发送");
        send.setTextColor(Color.parseColor("#FF2A4D"));
        send.setOnClickListener(v -> sendLocation());
        titleBar.addView(send);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mapView = new MapView(this);
        root.addView(mapView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        rvPOI = new RecyclerView(this);
        rvPOI.setId(R.id.recyclerView);
        root.addView(rvPOI, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        rvSearch = new RecyclerView(this);
        rvSearch.setVisibility(View.GONE);
        root.addView(rvSearch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            ToastUtils.showToast("定位失败");
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    /**
     * My location becomes the one place offered, named after the area (or the address).
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            ToastUtils.showToast("定位失败");
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        moveTo(latLng);
        String title = !TextUtils.isEmpty(location.getAoiName()) ? location.getAoiName()
                : !TextUtils.isEmpty(location.getAddress()) ? location.getAddress() : "当前位置";
        SubPoiItemV2 here = new SubPoiItemV2(null, new LatLonPoint(location.getLatitude(), location.getLongitude()), title, location.getAddress());
        mPresenter.loadData(Collections.singletonList(here));
    }

    private void moveTo(LatLng latLng) {
        mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM));
    }

    /**
     * Hands the chosen place, with a snapshot of the map, back to the caller.
     */
    private void sendLocation() {
        mapView.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
                mPresenter.sendLocation(bitmap);
            }
        });
    }

    @Override
    public RecyclerView getRvPOI() {
        return rvPOI;
    }

    @Override
    public RecyclerView getRvSearch() {
        return rvSearch;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        mapView.onDestroy();
        super.onDestroy();
    }
}
