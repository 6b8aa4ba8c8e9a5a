/*
 * Stores the click_id query parameter of an incoming URI in the shared game_id field. Each call
 * overwrites it, leaving null when click_id is absent, and handleDeepLink also logs the URI.
 */
package cn.ixvoro.ixvaren.helper

import android.content.Context
import android.net.Uri

import timber.log.Timber

object SchemeHelper {

    var game_id:String?=null

    fun setPendingSchemeUri(url: Uri){
        game_id = url.getQueryParameter("click_id")
    }


    fun handleDeepLink(context: Context,url: Uri){
        Timber.tag("getData").i(url.toString())
        game_id = url.getQueryParameter("click_id")
        Timber.tag("click_id").i(game_id)

    }
}
