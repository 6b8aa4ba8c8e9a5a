// Stand-in for com.amap.api.location.AMapLocationClient (AMap location SDK): delivers the device's GPS
// fixes from the platform LocationManager as AMapLocation objects (WGS84; with no map server to look
// the address up, the address asked for is the text of the coordinates). Like the
// SDK it refuses to start before the privacy notice was shown and agreed to.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final LocationManager locationManager;
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!started) {
                return;
            }
            // Only onceLocation is read here. onceLocationLatest and gpsFirst have no effect,
            // while the SDK uses them to choose which fix a single-shot request returns.
            if (option.isOnceLocation()) {
                stopLocation();
            }
            AMapLocation aMapLocation = new AMapLocation(location);
            aMapLocation.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
            aMapLocation.setCoordType(AMapLocation.COORD_TYPE_WGS84);
            if (option.isNeedAddress()) {
                aMapLocation.setAddress(String.format(Locale.ROOT, "%s%.5f°，%s%.5f°",
                        location.getLatitude() < 0 ? "南纬" : "北纬", Math.abs(location.getLatitude()),
                        location.getLongitude() < 0 ? "西经" : "东经", Math.abs(location.getLongitude())));
            }
            deliver(aMapLocation);
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("Privacy notice not shown or not agreed: call updatePrivacyShow and updatePrivacyAgree first");
        }
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** The device's ANDROID_ID, or "" when there is none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
        if (started) {
            stopLocation();
            startLocation();
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /** Asks the GPS provider for fixes at the option's interval; without permission one error result is sent. */
    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        try {
            // Only the GPS provider is asked, whatever the option's location mode. The SDK also
            // uses network positioning in its high-accuracy and battery-saving modes.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getInterval(), 0f,
                    platformListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            started = false;
            AMapLocation failure = new AMapLocation(LocationManager.GPS_PROVIDER);
            failure.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            failure.setErrorInfo("location permission missing: " + e.getMessage());
            mainHandler.post(() -> deliver(failure));
        }
    }

    public void stopLocation() {
        if (started) {
            started = false;
            locationManager.removeUpdates(platformListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void deliver(AMapLocation location) {
        for (AMapLocationListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }
}
