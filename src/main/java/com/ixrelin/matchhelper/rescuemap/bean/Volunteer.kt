/*
 * Holds one volunteer's signup record, contact details and latest position reading, and turns the
 * coordinates into an AMap LatLng.
 */
package com.ixrelin.matchhelper.rescuemap.bean

import com.amap.api.maps.model.LatLng

/**
 * Only head_img can change; latLng builds a new LatLng on each read, so default coordinates give
 * the point 0.0, 0.0.
 */
data class Volunteer(val volunteer_signup_id:Int=0,
                     val volunteer_user_id:Int=0,
                     val name: String?=null,//姓名
                     val mobile: String?=null,//电话
                     var head_img: String?=null,//头像地址
                     val time: String?=null,//时间
                     val latitude: Double=0.0,//纬度
                     val longitude: Double=0.0,//经度
                     val speed: Double=0.0,//速度
                     val height: Double=0.0,//海拔
                     val electric: Double=0.0//电池电量
) {

    /*****
     * 获取经纬度坐标
     */
    val latLng: LatLng
        get() = LatLng(latitude,longitude)

}
