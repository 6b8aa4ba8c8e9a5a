/*
 * Implements that callback by writing latitude, longitude and duration to the debug log under tag
 * "run"; nothing is stored, and latLng must not be null.
 */
package cn.ixvoro.ixvaren.ui.motion.servicecode.impl;

import android.content.Context;
import android.util.Log;

import cn.ixvoro.ixvaren.ui.motion.servicecode.RecordService;

import com.amap.api.maps.model.LatLng;

public class RecordServiceImpl implements RecordService {
    private Context mContext;
    
    public RecordServiceImpl(Context context){
        this.mContext = context;
    }

    @Override
    public void recordSport(LatLng latLng, String duration) {
        Log.d("run", "保存定位数据 = " + latLng.latitude + ":" + latLng.longitude + "   " + duration);
    }
}
