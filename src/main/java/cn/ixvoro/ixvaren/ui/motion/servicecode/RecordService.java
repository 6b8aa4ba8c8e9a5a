/*
 * Declares one callback that takes a map coordinate and a duration string during a workout.
 */
package cn.ixvoro.ixvaren.ui.motion.servicecode;

import com.amap.api.maps.model.LatLng;

public interface RecordService {
    /****************************************************************
     *   记录运动中动态的运动数据
     ****************************************************************/
    void recordSport(LatLng latLng, String duration);
}
