/*
 * Author-click callback passing a nullable name and image URL plus an id.
 */
package com.example.playlive.anim

interface OnAuthorClickListener {
    fun onClick(name: String?,imageUrl:String?,id:Long)
}
