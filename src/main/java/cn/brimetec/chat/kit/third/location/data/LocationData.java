package cn.brimetec.chat.kit.third.location.data;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

/**
 * A picked place: its coordinates, its name and a snapshot of the map around it (JPEG bytes, so the
 * bitmap may be recycled once this is made).
 */
public class LocationData implements Serializable {
    private final double lat;
    private final double lng;
    private final String poi;
    private final byte[] thumbnailByte;

    public LocationData(double lat, double lng, String poi, Bitmap thumbnail) {
        this.lat = lat;
        this.lng = lng;
        this.poi = poi;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 70, out);
        this.thumbnailByte = out.toByteArray();
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }
}
