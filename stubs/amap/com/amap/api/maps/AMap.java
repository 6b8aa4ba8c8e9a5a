// Stand-in for com.amap.api.maps.AMap (AMap 3D map SDK): keeps the camera, overlays, my-location
// settings and listeners of one map view and calls the listeners back (map loaded, camera changed,
// touches, marker and map taps, info windows, screenshots). Nothing is drawn but the layer, as a plain
// fill of the map view (dark for satellite, light for normal), and the info windows.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.interfaces.IGlOverlayLayer;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();

    /** The SDK's opening view: central Beijing at zoom 10. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean mapTextShown = true;
    private boolean buildingsShown = true;
    private boolean loaded;

    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private final List<Circle> circles = new CopyOnWriteArrayList<>();

    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private Location myLocation;

    private final Listeners<OnCameraChangeListener> cameraChangeListeners = new Listeners<>();
    private final Listeners<OnMapTouchListener> mapTouchListeners = new Listeners<>();
    private final Listeners<OnMarkerClickListener> markerClickListeners = new Listeners<>();
    private final Listeners<OnInfoWindowClickListener> infoWindowClickListeners = new Listeners<>();
    private final Listeners<OnPOIClickListener> poiClickListeners = new Listeners<>();
    private OnMapClickListener mapClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private InfoWindowAdapter infoWindowAdapter;

    private Marker infoWindowMarker;
    private View infoWindowView;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    private final LocationSource.OnLocationChangedListener myLocationListener = this::onMyLocationChanged;

    private final IGlOverlayLayer overlayLayer = new IGlOverlayLayer() {
        @Override
        public void removeOverlay(Object overlay) {
            markers.remove(overlay);
            polylines.remove(overlay);
            circles.remove(overlay);
            if (overlay == infoWindowMarker) {
                hideInfoWindow();
            }
        }

        @Override
        public void showInfoWindow(Marker marker) {
            AMap.this.showInfoWindow(marker);
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return marker == infoWindowMarker;
        }

        @Override
        public void overlayChanged() {
            placeInfoWindow();
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
        setMapType(mapType);
    }

    // ---- camera ----

    public final void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    /** No map is drawn but a plain fill, so the camera lands at once. */
    public final void animateCamera(CameraUpdate update) {
        applyCamera(update);
    }

    private void applyCamera(CameraUpdate update) {
        CameraPosition next = update.change.apply(camera, viewWidth(), viewHeight());
        setCamera(next);
        for (OnCameraChangeListener listener : cameraChangeListeners) {
            listener.onCameraChangeFinish(camera);
        }
    }

    private void setCamera(CameraPosition next) {
        float bearing = ((next.bearing % 360f) + 360f) % 360f;
        camera = new CameraPosition(next.target, Projection.clampZoom(next.zoom), next.tilt, bearing);
        for (OnCameraChangeListener listener : cameraChangeListeners) {
            listener.onCameraChange(camera);
        }
        placeInfoWindow();
    }

    /** Metres covered by one pixel at the camera target. */
    public final float getScalePerPixel() {
        double metresAroundEquator = 2 * Math.PI * 6378137.0;
        return (float) (Math.cos(Math.toRadians(camera.target.latitude)) * metresAroundEquator
                / Projection.worldSize(camera.zoom));
    }

    // ---- overlays ----

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(overlayLayer, options);
        markers.add(marker);
        return marker;
    }

    /** With moveToCenter the camera then shows all new markers. */
    public final ArrayList<Marker> addMarkers(List<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        boolean anyPosition = false;
        for (MarkerOptions option : options) {
            added.add(addMarker(option));
            if (option.getPosition() != null) {
                bounds.include(option.getPosition());
                anyPosition = true;
            }
        }
        if (moveToCenter && anyPosition) {
            moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds.build(), 0, 0, 0, 0));
        }
        return added;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(overlayLayer, options);
        polylines.add(polyline);
        return polyline;
    }

    public final Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(overlayLayer, options);
        circles.add(circle);
        return circle;
    }

    /** Removes every marker, line and circle, and the my-location dot until the next fix. */
    public final void clear() {
        clear(false);
    }

    public final void clear(boolean isKeepMyLocationOverlay) {
        hideInfoWindow();
        markers.clear();
        polylines.clear();
        circles.clear();
        if (!isKeepMyLocationOverlay) {
            myLocation = null;
        }
    }

    // ---- map look ----

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int mapType) {
        this.mapType = mapType;
        // Every type but satellite gets the light fill, so the SDK's other types, such as night,
        // look the same as normal here.
        mapView.setBackgroundColor(mapType == MAP_TYPE_SATELLITE ? 0xFF2E3B2C : 0xFFF8F7F3);
    }

    public final void showMapText(boolean show) {
        mapTextShown = show;
    }

    public final void showBuildings(boolean show) {
        buildingsShown = show;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The stand-in keeps no tiles, so there is no cache to clear. */
    public final void removecache() {
    }

    // ---- my location ----

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Turning it on activates the location source, turning it off deactivates it. */
    public final void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        // With no location source set, turning my location on gets no fixes at all. The SDK
        // instead locates on its own in that case.
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public final void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled && source != null) {
            source.activate(myLocationListener);
        }
    }

    public final void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public final MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public final void setMyLocationType(int type) {
        myLocationStyle.myLocationType(type);
    }

    /**
     * Moves the camera with the fix as the style asks: LOCATE once, FOLLOW, MAP_ROTATE (also turning
     * the map) and LOCATION_ROTATE always; SHOW and the NO_CENTER types leave the camera.
     */
    private void onMyLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        boolean first = myLocation == null;
        myLocation = location;
        LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
        int type = myLocationStyle.getMyLocationType();
        boolean follow = type == MyLocationStyle.LOCATION_TYPE_FOLLOW
                || type == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE
                || type == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE
                || (type == MyLocationStyle.LOCATION_TYPE_LOCATE && first);
        if (follow) {
            float bearing = type == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE ? location.getBearing() : camera.bearing;
            setCamera(new CameraPosition(position, camera.zoom, camera.tilt, bearing));
        }
    }

    // ---- listeners ----

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListeners.set(listener);
    }

    public final void addOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListeners.add(listener);
    }

    public final void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListeners.set(listener);
    }

    public final void addOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListeners.add(listener);
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.set(listener);
    }

    public final void addOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.add(listener);
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListeners.set(listener);
    }

    public final void addOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListeners.add(listener);
    }

    /** The stand-in map, a plain fill, shows no points of interest, so nothing is ever tapped. */
    public final void addOnPOIClickListener(OnPOIClickListener listener) {
        poiClickListeners.add(listener);
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** Called once the map view has been created and laid out, unless it was already loaded. */
    public final void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Draws the map view as it is and hands the bitmap to both callbacks, status 1 (complete). */
    public final void getMapScreenShot(OnMapScreenShotListener listener) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mapView.getWidth()), Math.max(1, mapView.getHeight()),
                Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(bitmap));
        mainHandler.post(() -> {
            listener.onMapScreenShot(bitmap);
            listener.onMapScreenShot(bitmap, 1);
        });
    }

    // ---- called by MapView ----

    void onCreate() {
        // The loaded callback comes on the next turn of the main looper after MapView creates the
        // map, with no rendering to wait for. The SDK calls it once the map has drawn.
        mainHandler.post(() -> {
            if (loaded) {
                return;
            }
            loaded = true;
            if (mapLoadedListener != null) {
                mapLoadedListener.onMapLoaded();
            }
        });
    }

    void onDestroy() {
        hideInfoWindow();
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        myLocationEnabled = false;
    }

    /** Drags move the camera (when scrolling is on); a tap goes to a marker or to the map. */
    boolean onTouch(MotionEvent event) {
        for (OnMapTouchListener listener : mapTouchListeners) {
            listener.onTouch(event);
        }
        float x = event.getX();
        float y = event.getY();
        // Only single-pointer drags and taps are handled. Pinch zoom and two-finger rotate or tilt
        // gestures do nothing here, whatever UiSettings allows, unlike the SDK.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY)
                        > ViewConfiguration.get(mapView.getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging && uiSettings.isScrollGesturesEnabled()) {
                    setCamera(new CameraPosition(latLngAt(viewWidth() / 2.0 + lastX - x, viewHeight() / 2.0 + lastY - y),
                            camera.zoom, camera.tilt, camera.bearing));
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    for (OnCameraChangeListener listener : cameraChangeListeners) {
                        listener.onCameraChangeFinish(camera);
                    }
                } else {
                    onTap(x, y);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void onTap(float x, float y) {
        Marker hit = null;
        for (Marker marker : markers) {
            if (marker.isClickable() && iconContains(marker, x, y)
                    && (hit == null || marker.getOptions().getZIndex() >= hit.getOptions().getZIndex())) {
                hit = marker;
            }
        }
        if (hit != null) {
            boolean consumed = false;
            for (OnMarkerClickListener listener : markerClickListeners) {
                consumed |= listener.onMarkerClick(hit);
            }
            if (!consumed) {
                showInfoWindow(hit);
            }
            return;
        }
        hideInfoWindow();
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLngAt(x, y));
        }
    }

    private boolean iconContains(Marker marker, float x, float y) {
        BitmapDescriptor icon = marker.getIcon();
        if (icon == null || marker.getPosition() == null) {
            return false;
        }
        double[] pixel = pixelOf(marker.getPosition());
        double left = pixel[0] - marker.getOptions().getAnchorU() * icon.getWidth();
        double top = pixel[1] - marker.getOptions().getAnchorV() * icon.getHeight();
        return x >= left && x <= left + icon.getWidth() && y >= top && y <= top + icon.getHeight();
    }

    // ---- info window ----

    private void showInfoWindow(Marker marker) {
        // the SDK lays its windows out on its own thread: a call from a worker is done on the main one
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showInfoWindow(marker));
            return;
        }
        hideInfoWindow();
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        } else if (marker.getTitle() != null) {
            TextView text = new TextView(mapView.getContext());
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            view = text;
        }
        if (view == null) {
            return;
        }
        View shown = view;
        shown.setOnClickListener(v -> {
            for (OnInfoWindowClickListener listener : infoWindowClickListeners) {
                listener.onInfoWindowClick(marker);
            }
        });
        if (shown.getParent() instanceof ViewGroup) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        infoWindowMarker = marker;
        infoWindowView = shown;
        mapView.addView(shown, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        placeInfoWindow();
    }

    private void hideInfoWindow() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::hideInfoWindow);
            return;
        }
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
        }
        infoWindowView = null;
        infoWindowMarker = null;
    }

    /** The window's bottom centre sits on the top centre of the icon, moved by the marker's offset. */
    void placeInfoWindow() {
        Marker marker = infoWindowMarker;
        View view = infoWindowView;
        if (marker == null || view == null || marker.getPosition() == null) {
            return;
        }
        double[] pixel = pixelOf(marker.getPosition());
        MarkerOptions options = marker.getOptions();
        BitmapDescriptor icon = marker.getIcon();
        double iconTop = pixel[1] - (icon == null ? 0 : options.getAnchorV() * icon.getHeight());
        double width = view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();
        double height = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        double left = pixel[0] - width / 2 + options.getInfoWindowOffsetX();
        double top = iconTop - height + options.getInfoWindowOffsetY();
        view.setTranslationX((float) (left - view.getLeft()));
        view.setTranslationY((float) (top - view.getTop()));
    }

    // ---- projection ----

    private int viewWidth() {
        return mapView.getWidth() > 0 ? mapView.getWidth() : mapView.getResources().getDisplayMetrics().widthPixels;
    }

    private int viewHeight() {
        return mapView.getHeight() > 0 ? mapView.getHeight() : mapView.getResources().getDisplayMetrics().heightPixels;
    }

    private double[] pixelOf(LatLng point) {
        double worldSize = Projection.worldSize(camera.zoom);
        double dx = (Projection.mercatorX(point.longitude) - Projection.mercatorX(camera.target.longitude)) * worldSize;
        double dy = (Projection.mercatorY(point.latitude) - Projection.mercatorY(camera.target.latitude)) * worldSize;
        double angle = Math.toRadians(camera.bearing);
        return new double[] {
                viewWidth() / 2.0 + dx * Math.cos(angle) + dy * Math.sin(angle),
                viewHeight() / 2.0 - dx * Math.sin(angle) + dy * Math.cos(angle)
        };
    }

    private LatLng latLngAt(double x, double y) {
        double worldSize = Projection.worldSize(camera.zoom);
        double sx = x - viewWidth() / 2.0;
        double sy = y - viewHeight() / 2.0;
        double angle = Math.toRadians(camera.bearing);
        double dx = sx * Math.cos(angle) - sy * Math.sin(angle);
        double dy = sx * Math.sin(angle) + sy * Math.cos(angle);
        double mx = Projection.mercatorX(camera.target.longitude) + dx / worldSize;
        double my = Math.max(0, Math.min(1, Projection.mercatorY(camera.target.latitude) + dy / worldSize));
        return new LatLng(Projection.latitudeOf(my), Projection.longitudeOf(mx));
    }

    /** The listener given by setX plus those given by addX. */
    private static final class Listeners<T> implements Iterable<T> {
        private T set;
        private final List<T> added = new CopyOnWriteArrayList<>();

        void set(T listener) {
            set = listener;
        }

        void add(T listener) {
            added.add(listener);
        }

        @Override
        public java.util.Iterator<T> iterator() {
            List<T> all = new ArrayList<>(added);
            if (set != null) {
                all.add(0, set);
            }
            return all.iterator();
        }
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }
}
