/*
 * Turns guide locations into Mapbox point annotations and reports marker clicks back as a guide's
 * coordinates and name. setMapGuide stores the guides and loads one icon per guide. After a fixed
 * delay it replaces the layer's annotations with those whose icons have loaded, then moves the
 * camera; icons that load later are added one by one. Each annotation carries its guide id, which
 * the click listener looks up in the stored list.
 */
package com.ixrelin.map.mapguide

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.JsonObject
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.locationcomponent.location
import com.ixrelin.map.MapboxViewWrap
import com.ixrelin.map.R
import com.ixrelin.map.model.GuideLocOV
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MapboxViewModel(private val mapboxView: MapboxViewWrap) : ViewModel(), MapViewInterface {


    private var markerClickListener: OnMapBoxMarkerClickListener? = null
    private val mapboxMap: MapboxMap = mapboxView.mapboxMap
    private val pointAnnotationManager =
        mapboxView.annotations.createPointAnnotationManager(
            AnnotationConfig(
                layerId = "LayerGuideMarker",
            )
        )

    init {
        val locationComponentPlugin = mapboxView.location
        locationComponentPlugin.addOnIndicatorPositionChangedListener { point: Point ->

        }
    }

    fun setOnMarkerClickListener(listener: OnMapBoxMarkerClickListener) {
        this.markerClickListener = listener
    }

    /**
     * Replaced by each setMapGuide call, so clicks resolve against the latest guides.
     */
    private val currentMapGuides = mutableListOf<GuideLocOV>()
    /**
     * Incremented by each setMapGuide call; a late icon callback compares its captured value to
     * this to know whether its call is still the newest.
     */
    private var guideGeneration = 0
    private fun setupMarkerClickListener() {
        val listener = OnPointAnnotationClickListener { annotation ->
            val guideId = annotation.getData()?.asJsonObject?.get("GUIDE_ID")?.asString
            val guide = currentMapGuides.firstOrNull { it.id == guideId }
            guide?.let {
                markerClickListener?.onMarkerClick(guide.latitude, guide.longitude, guide.name)
            }
            true
        }
        pointAnnotationManager.addClickListener(listener)
    }

    /**
     * Frees map memory and drops the listener so the click receiver is no longer referenced from
     * here.
     */
    override fun release() {
        mapboxMap.reduceMemoryUse()
        markerClickListener = null
    }


    @SuppressLint("CheckResult")
    override fun setMapGuide(mapGuides: List<GuideLocOV>) {
        currentMapGuides.clear()
        currentMapGuides.addAll(mapGuides)
        var pointList = mutableListOf<Point>()
        var annotationOptionsList = mutableListOf<PointAnnotationOptions>()
        // Captured per call: the first call sees 1 and the next sees 2, so icons from the first
        // call that arrive after its placement are no longer created once the second call has
        // begun.
        val generation = ++guideGeneration
        var placed = false
        var context = Utils.getApp()
        mapGuides.forEach { guideLocOV ->
            val view = View.inflate(context, R.layout.map_marker_guide, null)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
            tvTitle.text = guideLocOV.name
            Glide.with(Utils.getApp()).asBitmap().load(guideLocOV.icon)
                .addListener(object : RequestListener<Bitmap?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves the failure to Glide; this guide then gets no
                        // annotation, though its point still counts for the camera.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap?>? ,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The icon is set before the view is captured, so the rendered marker
                        // bitmap shows both title and icon.
                        ivIcon.setImageBitmap(resource)
                        var pointAnnotationOptions = PointAnnotationOptions()
                            .withIconImage(ImageUtils.view2Bitmap(view))
                            .withGeometry(guideLocOV.toPoint())
                        var extData = JsonObject()
                        extData.addProperty("GUIDE_ID", guideLocOV.id)
                        pointAnnotationOptions.withData(extData)
                        // Runs through viewModelScope so the list and the placed flag are touched
                        // only on the main thread, in order with the placement coroutine.
                        viewModelScope.launch {
                            // Icons that arrive after the markers were placed are added on their own.
                            if (!placed) annotationOptionsList.add(pointAnnotationOptions)
                            else if (generation == guideGeneration) pointAnnotationManager.create(pointAnnotationOptions)
                        }
                        return true
                    }
                }).submit()

            guideLocOV.toPoint().let {
                pointList.add(it)
            }
        }
        viewModelScope.launch {
            // Give the marker icons time to load before the annotations are placed
            delay(500)
            // Replaces markers from earlier calls with the icons gathered during the delay; icons
            // still loading take the late path in the callback.
            pointAnnotationManager.deleteAll()
            pointAnnotationManager.create(annotationOptionsList)
            placed = true
            // With one guide, the camera centres on it at zoom 12. Otherwise it fits all points
            // with padding of 150 on top, left and right and 200 at the bottom, zooming in no
            // further than 18.5.
            if (mapGuides.size == 1) {
                var cameraOptions =
                    CameraOptions.Builder().center(pointList[0]).zoom(12.0).build()
                mapboxMap.setCamera(cameraOptions)

            } else {
                var cameraOptions =
                    CameraOptions.Builder().padding(EdgeInsets(150.0, 150.0, 200.0, 150.0)).build()
                mapboxMap.cameraForCoordinates(
                    pointList,
                    cameraOptions,
                    null,
                    18.5,
                    null
                ) { options ->
                    mapboxMap.setCamera(options)
                }
            }
        }

        setupMarkerClickListener()
    }


    /**
     * Null locations are ignored; otherwise the wrapper draws the location point.
     */
    override fun onLocationChanged(p0: AMapLocation?) {
        p0?.let {
            mapboxView.showLocationPoint(it)
        }
    }

    override fun onMapLoaded() {

    }

}
