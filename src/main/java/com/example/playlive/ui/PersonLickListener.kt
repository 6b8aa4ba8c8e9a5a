/*
 * Receives a TeamLikeBean HTTP result, sets its id to signId and publishes it through
 * PlayViewModel's _personLikeData, while failures are only printed.
 */
package com.example.playlive.ui

import com.dortaza.net.AppResponse
import com.example.playlive.bean.TeamLikeBean
import com.hjq.http.listener.OnHttpListener

class PersonLickListener(private val signId:Long, private val model:PlayViewModel):OnHttpListener<AppResponse<TeamLikeBean>> {
    override fun onHttpSuccess(result: AppResponse<TeamLikeBean>) {
        // When data is null, nothing is posted, so observers get no update.
        result.data?.apply {
            id = signId
        }?.let {
            model._personLikeData.postValue(it)
        }
    }

    override fun onHttpFail(e: Exception?) {
        e?.printStackTrace()
    }
}
