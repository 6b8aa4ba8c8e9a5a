// Stand-in for com.amap.api.maps.model.animation.Animation (AMap 3D map SDK): a marker animation.
package com.amap.api.maps.model.animation;

public abstract class Animation {
    private long duration = 500;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
