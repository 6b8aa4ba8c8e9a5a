// Stand-in for com.mapbox.maps.MapboxMap (Mapbox Maps SDK v11): keeps the camera and the loaded style,
// projects coordinates to view pixels (Web Mercator, 512 px tiles) and sends the map events. Nothing
// is drawn but the loaded style, as a plain fill of the map view (dark for satellite, light otherwise).
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.StyleExtensionImpl
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh
import kotlin.math.tan

class MapboxMap internal constructor(private val mapView: MapView) {

    private val mainHandler = Handler(Looper.getMainLooper())

    private var loadedStyle: Style? = null
    private var currentStyleUri: String? = null
    private var styleLoadCount = 0

    private var center: Point = Point.fromLngLat(0.0, 0.0)
    private var zoom = 0.0
    private var bearing = 0.0
    private var padding = EdgeInsets(0.0, 0.0, 0.0, 0.0)

    private val mapLoadedCallbacks = CopyOnWriteArrayList<MapLoadedCallback>()
    private val cameraChangedCallbacks = CopyOnWriteArrayList<CameraChangedCallback>()

    init {
        // Like the SDK, a new map loads the default style unless the code loads another one first.
        startStyleLoad(DEFAULT_STYLE, null, null)
    }

    /** The style, once loaded; null while a style is loading. */
    @get:JvmName("style")
    val style: Style?
        get() = loadedStyle

    fun getStyle(): Style? = loadedStyle

    @get:JvmName("styleURI")
    val styleURI: String?
        get() = currentStyleUri

    fun getStyleURI(): String? = currentStyleUri

    val cameraState: CameraState
        get() = CameraState(center, zoom, bearing)

    internal val gesturesPlugin
        get() = mapView.gesturesPlugin

    /**
     * Replaces the style. The new style is ready on a later pass of the main looper, then
     * onStyleLoaded and the map-loaded subscribers are called. A load started later wins.
     */
    fun loadStyle(style: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        startStyleLoad(style, null, onStyleLoaded)
    }

    fun loadStyle(styleExtension: StyleExtensionImpl, onStyleLoaded: Style.OnStyleLoaded? = null) {
        startStyleLoad(styleExtension.style, styleExtension, onStyleLoaded)
    }

    private fun startStyleLoad(
        uri: String,
        styleExtension: StyleExtensionImpl?,
        onStyleLoaded: Style.OnStyleLoaded?
    ) {
        val load = ++styleLoadCount
        loadedStyle = null
        currentStyleUri = uri
        mainHandler.post {
            if (load != styleLoadCount) return@post
            val newStyle = Style(uri)
            styleExtension?.applyTo(newStyle)
            loadedStyle = newStyle
            mapView.setBackgroundColor(if ("satellite" in uri) 0xFF2E3B2C.toInt() else 0xFFF8F7F3.toInt())
            onStyleLoaded?.onStyleLoaded(newStyle)
            mapLoadedCallbacks.forEach { it.run(MapLoaded()) }
        }
    }

    fun subscribeMapLoaded(mapLoadedCallback: MapLoadedCallback): Cancelable {
        mapLoadedCallbacks.add(mapLoadedCallback)
        return Cancelable { mapLoadedCallbacks.remove(mapLoadedCallback) }
    }

    fun subscribeCameraChanged(cameraChangedCallback: CameraChangedCallback): Cancelable {
        cameraChangedCallbacks.add(cameraChangedCallback)
        return Cancelable { cameraChangedCallbacks.remove(cameraChangedCallback) }
    }

    /** Applies the fields that are set and keeps the others. */
    fun setCamera(cameraOptions: CameraOptions) {
        cameraOptions.center?.let { center = it }
        cameraOptions.zoom?.let { zoom = it.coerceIn(MIN_ZOOM, MAX_ZOOM) }
        cameraOptions.bearing?.let { bearing = ((it % 360.0) + 360.0) % 360.0 }
        cameraOptions.padding?.let { padding = it }
        onCameraChanged()
    }

    /**
     * Works out the camera that shows all coordinates inside the view less the padding of camera and
     * coordinatesPadding, zoomed in no further than maxZoom, and hands it to result.
     */
    fun cameraForCoordinates(
        coordinates: List<Point>,
        camera: CameraOptions,
        coordinatesPadding: EdgeInsets?,
        maxZoom: Double?,
        offset: ScreenCoordinate?,
        result: (CameraOptions) -> Unit
    ) {
        if (coordinates.isEmpty()) {
            result(CameraOptions.Builder().center(center).zoom(zoom).bearing(bearing).padding(padding).build())
            return
        }
        val cameraPadding = camera.padding
        val top = (cameraPadding?.top ?: 0.0) + (coordinatesPadding?.top ?: 0.0)
        val left = (cameraPadding?.left ?: 0.0) + (coordinatesPadding?.left ?: 0.0)
        val bottom = (cameraPadding?.bottom ?: 0.0) + (coordinatesPadding?.bottom ?: 0.0)
        val right = (cameraPadding?.right ?: 0.0) + (coordinatesPadding?.right ?: 0.0)
        val xs = coordinates.map { mercatorX(it.longitude()) }
        val ys = coordinates.map { mercatorY(it.latitude()) }
        val minX = xs.min()
        val maxX = xs.max()
        val minY = ys.min()
        val maxY = ys.max()
        val availableWidth = (viewWidth() - left - right).coerceAtLeast(1.0)
        val availableHeight = (viewHeight() - top - bottom).coerceAtLeast(1.0)
        val spanX = (maxX - minX) * TILE_SIZE
        val spanY = (maxY - minY) * TILE_SIZE
        val upperZoom = min(maxZoom ?: MAX_ZOOM, MAX_ZOOM)
        val fitZoom = if (spanX <= 0.0 && spanY <= 0.0) {
            upperZoom
        } else {
            log2(
                min(
                    if (spanX > 0.0) availableWidth / spanX else Double.MAX_VALUE,
                    if (spanY > 0.0) availableHeight / spanY else Double.MAX_VALUE
                )
            )
        }
        // The fitted box is centred in the padded area, which is where the returned padding puts
        // the camera centre.
        val fitted = Point.fromLngLat(longitudeOf((minX + maxX) / 2), latitudeOf((minY + maxY) / 2))
        val options = CameraOptions.Builder()
            .center(fitted)
            .zoom(fitZoom.coerceIn(MIN_ZOOM, upperZoom))
            .bearing(camera.bearing ?: 0.0)
            .padding(EdgeInsets(top, left, bottom, right))
            .build()
        result(options)
    }

    /** The stand-in holds no tiles or caches to trim. */
    fun reduceMemoryUse() {
    }

    internal fun onCameraChanged() {
        val event = CameraChanged(cameraState)
        cameraChangedCallbacks.forEach { it.run(event) }
        mapView.onCameraChanged()
    }

    /** Pixel in the map view where the coordinate is shown. */
    internal fun pixelForCoordinate(point: Point): ScreenCoordinate {
        val worldSize = worldSize()
        val dx = (mercatorX(point.longitude()) - mercatorX(center.longitude())) * worldSize
        val dy = (mercatorY(point.latitude()) - mercatorY(center.latitude())) * worldSize
        val angle = Math.toRadians(bearing)
        val screenX = dx * cos(angle) + dy * sin(angle)
        val screenY = -dx * sin(angle) + dy * cos(angle)
        return ScreenCoordinate(viewportCenterX() + screenX, viewportCenterY() + screenY)
    }

    /** Coordinate shown at a pixel of the map view. */
    internal fun coordinateForPixel(x: Double, y: Double): Point {
        val worldSize = worldSize()
        val screenX = x - viewportCenterX()
        val screenY = y - viewportCenterY()
        val angle = Math.toRadians(bearing)
        val dx = screenX * cos(angle) - screenY * sin(angle)
        val dy = screenX * sin(angle) + screenY * cos(angle)
        val mx = mercatorX(center.longitude()) + dx / worldSize
        val my = (mercatorY(center.latitude()) + dy / worldSize).coerceIn(0.0, 1.0)
        return Point.fromLngLat(longitudeOf(mx - Math.floor(mx)), latitudeOf(my))
    }

    /** Drags the map: distanceX/Y are the finger's last movement reversed, as from a scroll gesture. */
    internal fun panBy(distanceX: Double, distanceY: Double) {
        center = coordinateForPixel(viewportCenterX() + distanceX, viewportCenterY() + distanceY)
        onCameraChanged()
    }

    private fun worldSize() = TILE_SIZE * 2.0.pow(zoom)

    private fun viewWidth(): Double =
        (mapView.width.takeIf { it > 0 } ?: mapView.resources.displayMetrics.widthPixels).toDouble()

    private fun viewHeight(): Double =
        (mapView.height.takeIf { it > 0 } ?: mapView.resources.displayMetrics.heightPixels).toDouble()

    private fun viewportCenterX() = padding.left + (viewWidth() - padding.left - padding.right) / 2

    private fun viewportCenterY() = padding.top + (viewHeight() - padding.top - padding.bottom) / 2

    private companion object {
        const val DEFAULT_STYLE = "mapbox://styles/mapbox/standard"
        const val TILE_SIZE = 512.0
        const val MIN_ZOOM = 0.0
        const val MAX_ZOOM = 22.0
        const val MAX_LATITUDE = 85.051128779806

        fun mercatorX(longitude: Double) = (longitude + 180.0) / 360.0

        fun mercatorY(latitude: Double): Double {
            val phi = Math.toRadians(latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE))
            return (1.0 - ln(tan(PI / 4 + phi / 2)) / PI) / 2.0
        }

        fun longitudeOf(x: Double) = x * 360.0 - 180.0

        fun latitudeOf(y: Double) = Math.toDegrees(atan(sinh(PI * (1.0 - 2.0 * y))))
    }
}
