/*
 * Posts the constructor's key string into ProfileViewModel._fkey when invoke runs.
 */
package cn.ixvoro.ixvaren.ui.profile.viewmodel

/**
 * 将地图截屏上传得到的 key 发布到 ProfileViewModel
 */
class MapScreenshotUpload(private val model: ProfileViewModel, private val data: String) {
    fun invoke() {
        model._fkey.postValue(data)
    }
}
