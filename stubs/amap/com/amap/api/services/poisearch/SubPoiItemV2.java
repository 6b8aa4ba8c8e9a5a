// Stand-in for com.amap.api.services.poisearch.SubPoiItemV2 (AMap search SDK): a point of interest
// inside another one.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;

/**
 * Unlike the SDK class, poiId is kept but has no getPoiId getter.
 */
public class SubPoiItemV2 {
    private String poiId;
    private LatLonPoint latLonPoint;
    private String title;
    private String snippet;

    public SubPoiItemV2(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
