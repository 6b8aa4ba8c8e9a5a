/*
 * Uploads local image files to Qiniu cloud storage and reports each outcome to the caller. Every
 * public suspend method first asks the backend for an upload token through the supplied IExecutor,
 * then pushes files one by one with the shared, lazily created UploadManager. Some methods then
 * pass the resulting keys or URLs on to a user service call. Outcomes reach callers through
 * uploadResultLiveData, a LiveData the caller supplies, or a return value. The two private helpers
 * differ only in what they take from Qiniu's JSON reply: a storage key or a full URL.
 */
package cn.ixvoro.ixvaren.rpc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.ixvoro.ixvaren.rpc.dto.PhotoBean

import com.blankj.utilcode.util.FileUtils
import com.dortaza.logger.Logger
import com.dortaza.net.IExecutor
import com.dortaza.net.ResponseResult
import com.qiniu.android.storage.UploadManager

class AvatarModifyManager {

    private val uploadService = ApiClient.createService(UploadService::class.java)
    private val userService = ApiClient.createService(UserService::class.java)


    /**
     * Backing field for uploadManager; it stays null until the first upload needs it.
     */
    private var _uploadManager: UploadManager? = null
    /**
     * Created on first access and reused by every later upload.
     */
    private val uploadManager: UploadManager
        get() {
            if (_uploadManager == null) {
                _uploadManager = UploadManager()
            }
            return _uploadManager!!
        }

    /**
     * 上传结果 live data
     */
    private val _uploadResultLiveData = MutableLiveData<UploadResult>()

    /**
     * 上传结果 live data
     */
    val uploadResultLiveData: LiveData<UploadResult> = _uploadResultLiveData

    /**
     * 上传头像
     *
     * @param path 本地头像路径
     */
    suspend fun uploadAvatar(path: String, executor: IExecutor) {
        val response = executor.executeRequest { uploadService.getUploadToken("avatar") }
        if (response is ResponseResult.Success) {
            // A Success whose data is null throws NullPointerException here instead of posting a
            // result.
            val token = response.data!!
            // performQiNiuUpload yields a storage key, not a URL, and that key is what
            // updateUserInfo receives.
            val uploadResult = performQiNiuUpload(token, path)
            Logger.e("七牛返回:", uploadResult.toString())
            if (uploadResult == null) {
                _uploadResultLiveData.postValue(UploadResult.Failed)
                return
            }
            val response = executor.executeRequest { userService.updateUserInfo(uploadResult) }
            if (response is ResponseResult.Success) {
                // The posted value is the head_img of the updated profile, or an empty string when
                // it is absent.
                _uploadResultLiveData.postValue(UploadResult.Success(response.data?.head_img ?: ""))
            } else {
                _uploadResultLiveData.postValue(UploadResult.Failed)
            }
        } else {
            _uploadResultLiveData.postValue(UploadResult.Failed)
        }
    }

    /**
     * 上传单张图片
     *
     * @param path 本地图片路径
     */
    suspend fun upload(path: String, executor: IExecutor, imageType: String) {
        val response = executor.executeRequest { uploadService.getUploadToken(imageType) }
        if (response is ResponseResult.Success) {
            val token = response.data!!
            // qiNiuUploadSync yields a full URL, so Success here carries an address the caller can
            // use directly, unlike uploadAvatar.
            val uploadResult = qiNiuUploadSync(token, path)
            Logger.i("七牛返回:", uploadResult.toString())
            if (uploadResult == null) {
                _uploadResultLiveData.postValue(UploadResult.Failed)
                return
            }
            _uploadResultLiveData.postValue(UploadResult.Success(uploadResult))
        } else {
            _uploadResultLiveData.postValue(UploadResult.Failed)
        }
    }


    /**
     * 上传多张本地路径的图片，并将图片地址与文字一起提交反馈
     */
    suspend fun uploads(paths: MutableList<PhotoBean>, executor: IExecutor, text: String) {
        // One "feedback" token is shared by every image in the list.
        val response = executor.executeRequest { uploadService.getUploadToken("feedback") }
        if (response is ResponseResult.Success) {
            val urls = StringBuilder()
            for (bean in paths) {
                val token = response.data!!
                // A null stringImage becomes an empty path, and the upload is still attempted.
                val stringImage = bean.stringImage ?: ""
                val uploadResult = qiNiuUploadSync(token, stringImage)
                // Failed images are skipped and the feedback is still sent. Each successful URL is
                // followed by a newline, so two successes give "u1\nu2\n".
                if (uploadResult == null) {
                    continue
                }
                urls.append(uploadResult).append('\n')
            }
            // The feedback response is not checked and nothing is posted to uploadResultLiveData;
            // a failed token request also posts nothing.
            executor.executeRequest { userService.feedback(urls.toString(), text, "") }
        }
    }

    /**
     * 赛事公告
     *
     * @param paths 需要上传的图片列表
     */
    suspend fun uploadMatchNotices(
        paths: MutableList<PhotoBean>,
        executor: IExecutor,
        text: String,
        gameId: String,
        manageNoticeResultLiveData: MutableLiveData<UploadResult>
    ) {
        // Counts the images already handled so the last key gets no trailing comma.
        var i = 0
        val stringBuilder = StringBuilder()
        val response = executor.executeRequest { uploadService.getUploadToken("notice",gameId) }

        if (response is ResponseResult.Success) {
            for (bean in paths) {
                val token = response.data!!
                // Calling toString on a null stringImage produces the text "null", which is then
                // used as the path.
                val key = performQiNiuUpload(token, bean.stringImage.toString())
                // The first failed image aborts the whole notice with Error, and no notice is
                // submitted.
                if (key == null) {
                    manageNoticeResultLiveData.postValue(UploadResult.Error("上传失败"))
                    return
                }
                // 除最后一张外，每个结果后追加逗号分隔
                val uploadResult : String? = if (i != paths.size - 1) {
                    key + ","
                } else {
                    key
                }
                i++
                stringBuilder.append(uploadResult)
            }
            Logger.e("赛事公告-七牛返回:", stringBuilder.toString())

            if (paths.isNotEmpty() &&stringBuilder.isEmpty()) {
                manageNoticeResultLiveData.postValue(UploadResult.Error("上传失败"))
                return
            }
            // An empty paths list still submits the notice, with an empty image string.
            val response = executor.executeRequest { userService.addMatchNotice(stringBuilder.toString(),text,gameId) }

            // A response that is neither Success nor Failed posts nothing to the caller's
            // LiveData.
            if (response is ResponseResult.Success){
                manageNoticeResultLiveData.postValue(UploadResult.Success(response.data?: ""))
                Logger.e("赛事公告-服务器返回:","success")
            }else if (response is ResponseResult.Failed){
                manageNoticeResultLiveData.postValue(UploadResult.Error(response.exception.toString()))
                Logger.e("赛事公告-服务器返回:","error$response")
            }
        }else{
            manageNoticeResultLiveData.postValue(UploadResult.Error("上传失败"))
        }
    }


    /**
     * 上传多张本地路径的图片，返回已上传图片的URL列表
     */
    suspend fun uploadPhotos(paths: MutableList<String>, executor: IExecutor, imageType: String,gameId : String = "default"): MutableList<PhotoBean> {
        // When the token call succeeds, the list holds one PhotoBean per path. Each bean pairs the
        // local path with its upload result, which is null when that upload failed. When the token
        // call fails, the list is empty.
        val photos = mutableListOf<PhotoBean>()
        val response = executor.executeRequest { uploadService.getUploadToken(imageType,gameId) }

        if (response is ResponseResult.Success) {
            for (path in paths) {
                val token = response.data ?: ""
                val uploadResult = qiNiuUploadSync(token, path)
                photos.add(PhotoBean(path,uploadResult))
            }
        }
        return photos
    }

    /**
     * 上传地图截图
     *
     * @param path 本地地图截图路径
     */
    suspend fun uploadMapScreenshot(path: String, executor: IExecutor): String? {
        val response = executor.executeRequest { uploadService.getUploadToken("map") }
        // A failed token request returns this empty string, while a failed upload returns null, so
        // callers see two different failure values.
        var uploadResult: String? = ""
        if (response is ResponseResult.Success) {
            val token = response.data!!
            uploadResult = performQiNiuUpload(token, path)
            Logger.e("七牛返回:", uploadResult.toString())
        }
       return uploadResult
    }


    /**
     * Builds the key as name_millis.ext, so "/sdcard/a.jpg" at 1700000000000 gives
     * "a_1700000000000.jpg". syncPut blocks the calling thread. The function returns the server's
     * data.fkey when present and the generated key otherwise. It returns null if the upload fails
     * or the reply has no JSON body.
     */
    private fun performQiNiuUpload(token: String, path: String): String? {
        val fileName = FileUtils.getFileNameNoExtension(path)
        val extension = FileUtils.getFileExtension(path)
        var key = fileName + "_" + System.currentTimeMillis() + "." + extension
        val info = uploadManager.syncPut(path, key, token, null)
        if (info != null && info.isOK) {
            val json = info.response
            if (json != null) {
                if (json.has("data")) {
                    val data = json.getJSONObject("data")
                    if (data.has("fkey")) {
                        key = data.getString("fkey")
                    }
                }
                return key
            }
        }
        return null
    }

    /**
     * Uses the same key scheme as performQiNiuUpload. It prefers data.url and falls back to a
     * fixed base address plus data.fkey. It returns null when the upload fails or neither field
     * exists, rather than falling back to the generated key.
     */
    private fun qiNiuUploadSync(token: String, path: String): String? {
        val fileName = FileUtils.getFileNameNoExtension(path)
        val extension = FileUtils.getFileExtension(path)
        val key = fileName + "_" + System.currentTimeMillis() + "." + extension
        val info = uploadManager.syncPut(path, key,token, null)
        if (info != null && info.isOK) {
            val json = info.response
            if (json != null) {
                if (json.has("data")) {
                    val data = json.getJSONObject("data")
                    if (data.has("url")) {
                        return data.getString("url")
                    }else if (data.has("fkey")) {
                        return "https://cdn.sports-app.example/"+data.getString("fkey")
                    }
                }
            }
        }
        return null
    }


    /**
     * 上传结果
     */
    sealed class UploadResult {

        data class Success(val result: String) : UploadResult()

        data class Error(val result: String) : UploadResult()

        data object Failed : UploadResult()

    }


}
