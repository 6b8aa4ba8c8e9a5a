/*
 * Serializable data class whose properties all have defaults, so Data() is valid, giving checked
 * 0, to_user_id 0 and null strings.
 */
package com.example.playlive.bean

import java.io.Serializable

data class Data(var checked:Int=0,
                var head_img:String?=null,
                var to_user_id:Long=0,
                var no:String?=null,
                var username:String?=null): Serializable {
}
