/*
 * Groups one volunteer with their posts, plus an overall check-out flag and check-in timestamp.
 * Each Post pairs an area's coordinates, radius and managers with work-date and check-time
 * strings, both raw and formatted.
 */
package com.ixrelin.matchhelper.personalcenter.bean

class VolunteerPostBean {

    var volunteer: Volunteer? = null
    var posts: List<Post>? = null
    var check_out = false  // 签退状态
    /**
     * Stays 0 until a value is assigned.
     */
    var check_in_timestamp: Long = 0  // 签到时间

    class Post {
        var id: Int = 0
        var is_check = false //是否已签到
        var volunteer_area_id: Int = 0
        var volunteer_area_latitude = 0.0//纬度
        var volunteer_area_longitude = 0.0//经度
        /**
         * Nullable like posts, whereas every String field here defaults to empty.
         */
        var volunteer_area_managers // 管理人列表
                : List<Manager>? = null
        var volunteer_area_radius = 0 //  图上签到范围
        var post = ""
        var work_date = ""
        var work_date_str = ""
        var check_in_time = ""
        var check_in_time_str = ""
        var check_out_time = ""
        var check_out_time_str = ""
        var check_time_str = ""
        var volunteer_area_name = ""
        var volunteer_area_address = ""
    }

    class Volunteer {
        var id: Int = 0
        var name = ""
        var avatar = ""
    }

    class Manager {
        var name = ""
        var phone = ""
    }
}
