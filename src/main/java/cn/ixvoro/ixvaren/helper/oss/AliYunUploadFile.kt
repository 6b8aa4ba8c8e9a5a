/*
 * Uploads a local file to Aliyun OSS and returns the object's public URL, or null when the file is
 * missing, credentials can't be fetched or the upload fails. uploadFile first awaits
 * getTokenSuspend, which returns STS credentials and also fills the endpoint, bucketName and
 * region fields. Only then does it build the OSS client, so the token request has to come first.
 * The one client instance is kept and reused. Both callback-based calls are turned into suspending
 * ones with suspendCancellableCoroutine, and failures are shown in a toast and logged through
 * ProcessViewModel.addProcess.
 */
package cn.ixvoro.ixvaren.helper.oss

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.ProcessViewModel
import cn.ixvoro.ixvaren.utils.StringUtil
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.oss.signer.SignVersion
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import kotlinx.coroutines.suspendCancellableCoroutine

class AliYunUploadFile {

    /**
     * Stays null until the first upload that gets credentials, and is reused for every later
     * upload.
     */
    private var oSSClient: OSSClient? = null

    /**
     * Empty until a token response succeeds; getTokenSuspend writes endpoint, bucketName and
     * region as a side effect.
     */
    private var endpoint = ""
    private var bucketName = ""
    private var region = ""


    suspend fun uploadFile(
        filePath: String,
        folderName: String? = FileUtils.getFileExtension(filePath)
    ): String? {
        // A missing file returns null before any network call, with no toast or log entry.
        if (!FileUtils.isFileExists(filePath)) return null

        // The token request is bound to the process, not to a screen, so an upload also runs with
        // no screen open; the client takes the application as its context.
        val lifecycleOwner = ProcessLifecycleOwner.get()

        val provider = getTokenSuspend(lifecycleOwner)
        if (provider == null) {
            ToastUtils.showLong("当前信号状态弱，数据上传失败")
            ProcessViewModel.addProcess("上传时阿里云Token获取失败")
            return null
        }

        // Once built, the client is reused and takes the credentials fetched for this upload.
        if (null != oSSClient) {
            oSSClient?.updateCredentialProvider(provider)
            return uploadFileInner(filePath, folderName)
        }

        val conf = ClientConfiguration()
        // Signature V4 needs a region, which is set just after the client is built.
        conf.signVersion = SignVersion.V4

        oSSClient = OSSClient(
            Utils.getApp(), endpoint, provider, conf
        )

        oSSClient?.setRegion(region)
        return uploadFileInner(filePath, folderName)
    }


    private suspend fun uploadFileInner(
        filePath: String,
        folderName: String? = FileUtils.getFileExtension(filePath)
    ): String? = suspendCancellableCoroutine { continuation ->

        val key = (folderName?.let {
            // The folder is a prefix in the object key. For "/sdcard/run.gpx" with the default
            // folder "gpx", the key is "gpx/run.gpx". With a null folder it is just "run.gpx". An
            // empty folder is not null, so it gives "/run.gpx".
            folderName + "/" + FileUtils.getFileName(filePath)
        } ?: FileUtils.getFileName(filePath))

        val request =
            PutObjectRequest(bucketName, key, filePath)

        oSSClient?.asyncPutObject(
            request,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {

                    // Public object URL: scheme://bucket.endpoint/key
                    var url =
                        if (!endpoint.startsWith("http")) {
                            "https://$bucketName.$endpoint"
                        } else {
                            val urlArray = endpoint.split("://");
                            "${urlArray[0]}://$bucketName.${urlArray[1]}"
                        }
                    if (!url.endsWith("/")) {
                        url += "/"
                    }

                    continuation.resume(
                        url + key
                    ) { _, _, _ -> }
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // Only the service exception's message is used. A client-side failure, such as
                    // having no connection, gets the fixed network hint instead.
                    val message: String = serviceException?.message ?: "请检查网络连接"
                    ToastUtils.showLong("文件上传失败，$message")
                    ProcessViewModel.addProcess(
                        "文件上传失败，$message"
                    )
                    // Resuming with null lets uploadFile's caller treat a failed upload the same
                    // way as a failed token fetch.
                    continuation.resume(
                        null
                    ) { _, _, _ -> }
                }
            })
    }


    private suspend fun getTokenSuspend(
        lifecycleOwner: LifecycleOwner
    ): OSSStsTokenCredentialProvider? =
        suspendCancellableCoroutine { continuation ->

            EasyHttp.get(lifecycleOwner)
                .api("api/ali/oss/token")
                .request(object : OnHttpListener<AppResponse<OSSTokenCredential?>> {

                    override fun onHttpSuccess(
                        result: AppResponse<OSSTokenCredential?>?
                    ) {
                        // The credentials count as usable only if the response data and all three
                        // of the key id, secret and security token are present and non-empty.
                        if ((result?.data == null
                                    || result.data!!.accessKeyId.isNullOrEmpty()
                                    || result.data!!.accessKeySecret.isNullOrEmpty()
                                    || result.data!!.securityToken.isNullOrEmpty())
                        ) {

                            continuation.resume(null) { _, _, _ -> }
                        } else {
                            // The three fields are only updated on a successful response. A failed
                            // fetch leaves the values from the previous fetch in place.
                            endpoint = StringUtil.orReplace(
                                result.data!!.endpoint, "oss-cn-beijing.aliyuncs.com"
                            )
                            bucketName = StringUtil.orReplace(
                                result.data!!.bucketName, "rocky-fit"
                            )
                            region = StringUtil.orReplace(
                                result.data!!.region, "cn-beijing"
                            )

                            continuation.resume(
                                OSSStsTokenCredentialProvider(
                                    result.data!!.accessKeyId,
                                    result.data!!.accessKeySecret,
                                    result.data!!.securityToken
                                )
                            ) { _, _, _ -> }
                        }
                    }

                    override fun onHttpFail(e: Exception?) {
                        // Network or parsing failures resume with null rather than throwing, so
                        // uploadFile shows its weak-signal toast.
                        continuation.resume(null) { _, _, _ -> }
                    }
                })
        }

}
