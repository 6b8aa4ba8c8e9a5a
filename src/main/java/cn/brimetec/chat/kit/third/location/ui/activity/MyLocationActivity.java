/*
 * Shows a map and a list of places for picking a location. BaseActivity runs createPresenter, then
 * createContentView, then initView and initData. initData starts a one-shot location fix.
 * onLocationChanged moves the camera and hands a one-item place list to the presenter, which fills
 * the lists got through getRvPOI and getRvSearch. The presenter can also move the map through the
 * callback given at creation. Sending takes a map screenshot and passes it to the presenter. The
 * lifecycle methods forward to the MapView, as the map SDK requires.
 */
package cn.brimetec.chat.kit.third.location.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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

/**
 * Picks a place near me: the map centred on my location and the places there; the chosen one comes
 * back as a LocationData in the result extra "location". The location permission must have been
 * granted before this screen opens.
 */
public class MyLocationActivity extends BaseActivity<IMyLocationAtView, MyLocationAtPresenter> implements IMyLocationAtView, AMapLocationListener {
    /**
     * The zoom level used for every camera move from moveTo.
     */
    private static final float ZOOM = 17f;

    private MapView mapView;
    private RecyclerView rvPOI;
    private RecyclerView rvSearch;
    private AMapLocationClient locationClient;

    @Override
    protected MyLocationAtPresenter createPresenter() {
        // The presenter calls this back with a place and its address; only the coordinates are
        // used, to recentre the map.
        return new MyLocationAtPresenter(this, (latLng, address) -> moveTo(latLng));
    }

    @Override
    protected View createContentView() {
        // Inflated without a parent because BaseActivity sets it as the content view straight
        // after.
        View root = getLayoutInflater().inflate(R.layout.location_activity_my_location, null);
        root.findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        root.findViewById(R.id.sendButton).setOnClickListener(v -> sendLocation());
        mapView = root.findViewById(R.id.mapView);
        rvPOI = root.findViewById(R.id.recyclerView);
        rvSearch = root.findViewById(R.id.rvSearch);
        return root;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // BaseActivity calls this after setContentView, so mapView is already bound and gets the
        // saved state before any map use.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // If the client can't be built, a toast shows and nothing is located. locationClient then
        // stays null, and onDestroy checks for that.
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            ToastUtils.showToast("定位失败");
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        // A single fix is requested, so one successful start leads to at most one call to
        // onLocationChanged.
        option.setOnceLocation(true);
        // Address data is asked for so that the area name and address used for the title are
        // filled in.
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
        // On a failed fix only a toast shows; the map stays where it was and no place is offered.
        if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            ToastUtils.showToast("定位失败");
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        moveTo(latLng);
        // The title is the area name if it is non-empty, else the address, else a fixed label. For
        // example, an empty area name with a non-empty address gives the address.
        String title = !TextUtils.isEmpty(location.getAoiName()) ? location.getAoiName()
                : !TextUtils.isEmpty(location.getAddress()) ? location.getAddress() : "当前位置";
        SubPoiItemV2 here = new SubPoiItemV2(null, new LatLonPoint(location.getLatitude(), location.getLongitude()), title, location.getAddress());
        // The presenter receives a list with exactly one entry: my current spot.
        mPresenter.loadData(Collections.singletonList(here));
    }

    private void moveTo(LatLng latLng) {
        // Moves with an animation rather than jumping.
        mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM));
    }

    /**
     * Hands the chosen place, with a snapshot of the map, back to the caller.
     */
    private void sendLocation() {
        // The screenshot arrives asynchronously. The presenter is called only from the variant
        // that also reports a status; the other variant does nothing.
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

    /**
     * The presenter fills these lists through the view interface.
     */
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
        // The MapView has to follow the activity's resume and pause to start and stop drawing.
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
        // Lets the map keep its own state across recreation; that state comes back in initView.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Null when client construction failed in initData.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        mapView.onDestroy();
        // super comes last, so BaseActivity detaches the presenter only after the location client
        // and map are torn down.
        super.onDestroy();
    }
}
