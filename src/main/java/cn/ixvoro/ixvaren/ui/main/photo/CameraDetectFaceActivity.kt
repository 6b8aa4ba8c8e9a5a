/*
 * Runs a front-camera capture screen that takes a portrait, checks that it shows a face, and
 * uploads it for one of several scenes. When the activity resumes it starts a camera thread and
 * waits for the preview texture. The texture callback picks the camera and sizes, asks for
 * permissions, and opens the camera; opening starts a repeating preview session whose outputs are
 * the texture and a JPEG ImageReader. A shutter click sends an autofocus trigger, then a still
 * capture into the reader, then resumes the preview. Each JPEG is decoded, turned upright and
 * mirrored, saved to one fixed cache file, and checked for a face on the UI thread; a found face
 * starts the upload chosen by the SkipType extra.
 */
package cn.ixvoro.ixvaren.ui.main.photo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.media.ImageReader
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import android.view.TextureView
import android.view.View

import androidx.core.app.ActivityCompat

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityPhotoDetectFace2Binding
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.dialog.UserFaceFailBeforeCollectDialog
import cn.ixvoro.ixvaren.rpc.request.PhotoApi
import cn.ixvoro.ixvaren.ui.profile.viewmodel.PickupWebFaceUploadViewModel
import cn.ixvoro.ixvaren.utils.BuglyUtil

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

import java.io.File
import java.io.Serializable
import java.util.Collections

import okhttp3.Call

import priv.songxusheng.easystorer.EasyStorer

import timber.log.Timber

/**
 * Camera objects are created on the camera thread's handler and released in onDestroy; the preview
 * surface and ImageReader outlive single sessions, because a failed face check rebuilds the
 * session.
 */
class CameraDetectFaceActivity : MyActivity<ActivityPhotoDetectFace2Binding>() {

    companion object {

        /**
         * Maps display rotation to JPEG_ORIENTATION degrees for the front lens; for example
         * ROTATION_90 gives 180.
         */
        private val ORIENTATION = SparseIntArray()

        /**
         * Starts the screen with only a scene type; gameId stays empty and signId stays -1, so
         * only the default and real-name uploads get all they need.
         */
        fun forward(activity: Activity, type: String, resultCode: Int) {
            val intent = Intent(activity, CameraDetectFaceActivity::class.java)
            intent.putExtra("SkipType", type)
            activity.startActivityForResult(intent, resultCode)
        }

        /**
         * Starts the screen for the pickup scene; gameId and signId are later sent along with the
         * uploaded photo URL in checkPickupFace.
         */
        fun forward(
            activity: Activity,
            type: String,
            gameId: String,
            resultCode: Int,
            signId: Int?
        ) {
            val intent = Intent(activity, CameraDetectFaceActivity::class.java)
            intent.putExtra("SkipType", type)
            intent.putExtra("gameId", gameId)
            intent.putExtra("signId", signId as Serializable?)
            activity.startActivityForResult(intent, resultCode)
        }

        /**
         * Fills the table once, when the class loads, before any capture reads it.
         */
        init {
            ORIENTATION.append(Surface.ROTATION_0, 270)
            ORIENTATION.append(Surface.ROTATION_90, 180)
            ORIENTATION.append(Surface.ROTATION_180, 90)
            ORIENTATION.append(Surface.ROTATION_270, 0)
        }
    }

    private var skipType = ""   //提交上传的图片是那个场景的
    private var mCameraId: String = ""//前后置摄像头参数
    private var mCameraDevice: CameraDevice? = null//相机设备
    /**
     * Every camera callback and the ImageSaver run on this thread's looper through mCameraHandler.
     */
    private var mCameraThread: HandlerThread? = null
    private var mCameraHandler: Handler? = null
    private var mCameraCaptureSession: CameraCaptureSession? = null//相机捕获回话
    private var mCaptureRequestBuilder: CaptureRequest.Builder? = null//用于配置相机的捕获请求
    /**
     * Built once in onConfigured and reused by unLockFocus to restart the preview after a still
     * capture.
     */
    private var mCaptureRequest: CaptureRequest? = null//用于预览
    /**
     * Holds at most one JPEG image at a time; setupImageReader replaces it and startPreview adds
     * its surface to each new session.
     */
    private var mImageReader: ImageReader? = null
    /**
     * Made from the texture on the first preview and reused by later sessions, so repeated
     * startPreview calls do not create new surfaces.
     */
    private var mPreviewSurface: Surface? = null
    private lateinit var pickupViewModel: PickupWebFaceUploadViewModel
    private var gameId = ""
    private var signId = -1
    private var waitDialog: BaseDialog? = null
    internal var permissionDialog: PermissionNotificationDialog? = null

    private var mPreviewSize: Size = Size(0, 0)//预览大小
    private var mCaptureSize: Size = Size(0, 0)//拍照采集大小

    private var failedCount = 0//人脸识别失败的次数
    private var checkIdCardDialog: UserFaceFailBeforeCollectDialog? = null

    override fun initBind() {
        binding = ActivityPhotoDetectFace2Binding.inflate(inflater)
    }

    /**
     * The ViewModel's upload result, a non-empty URL, is what moves the pickup scene on to the
     * server face check.
     */
    override fun initView() {
        permissionDialog = PermissionNotificationDialog(this)
        setOnClickListener(binding.takePicture)
        //通过lifecycle绑定viewModel
        pickupViewModel = PickupWebFaceUploadViewModel(this)
        // Empty results are ignored, so only a finished upload reaches checkPickupFace.
        pickupViewModel.qiNiuResult.observe(this) {
            if (it.isNotEmpty()) {
                checkPickupFace(it)
            }
        }
    }

    /**
     * Sends the uploaded photo URL with gameId and signId to the server; empty response data means
     * the face passed, and the URL goes back to the caller as imagePath.
     */
    private fun checkPickupFace(picUrl: String) {
        EasyHttp.post(activity)
            .api(PhotoApi.checkFaceBeforePickup(gameId, picUrl, signId))
            .request(object : HttpCallbackProxy<AppResponse<String>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<String>?) {
                    super.onHttpSuccess(result)
                    result?.let {
                        // Any non-empty data is used as the message text for the failure dialog,
                        // and the screen stays open.
                        if (TextUtils.isEmpty(it.data)) {
                            val intent = Intent()
                            intent.putExtra("imagePath", picUrl)
                            setResult(RESULT_OK, intent)
                            finish()
                        } else {
                            hideDialog()
                            showNotRealNameDialog(it.data)//not real name
                        }
                    }
                }

                // Runs after success or failure, so the wait dialog is always hidden and the
                // shutter button comes back.
                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    hideDialog()
                    binding.takePicture.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Submitting in the dialog closes the whole screen with no result set; dismissing only hides
     * the dialog, leaving the user free to take another photo.
     */
    internal fun showNotRealNameDialog(data: String?) {
        // The dialog is built once; later calls pass the new message to it through setData.
        if (checkIdCardDialog == null) {
            checkIdCardDialog = UserFaceFailBeforeCollectDialog(activity)
                .apply {
                    setListener(object : UserFaceFailBeforeCollectDialog.OnSelectListener {
                        override fun onSubmitClicked(dialog: UserFaceFailBeforeCollectDialog) {
                            dialog.dismiss()
                            finish()
                        }
                    }, object : UserFaceFailBeforeCollectDialog.OnDismissListener {
                        override fun onDismiss(dialog: UserFaceFailBeforeCollectDialog) {
                            dialog.dismiss()
                        }
                    })
                }
                .setData(data)
        } else {
            checkIdCardDialog?.setData(data)
        }
        checkIdCardDialog?.show()
    }

    /**
     * Reads the launch extras; any missing string keeps its empty default.
     */
    override fun initData() {
        super.initData()
        intent?.getStringExtra("SkipType")?.let {
            skipType = it
        }
        intent?.getStringExtra("gameId")?.let {
            gameId = it
        }
        // When signId was not supplied, the default -1 is kept.
        intent?.getIntExtra("signId", -1)?.let {
            signId = it
        }
    }

    /**
     * Only the shutter button is registered, so this starts the focus, capture and resume chain.
     */
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.takePicture -> {//点击了拍照
                lockFocusToCapture()
            }
        }
    }

    /**
     * Opening the device goes straight to startPreview; a disconnect or error closes the device
     * and clears the field, so later capture calls become no-ops through the null checks.
     */
    private val mStateCallback: CameraDevice.StateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            mCameraDevice = camera
            startPreview()
        }

        override fun onDisconnected(camera: CameraDevice) {
            if (camera != null) {
                camera.close()
                mCameraDevice = null
            }
        }

        override fun onError(camera: CameraDevice, error: Int) {
            if (camera != null) {
                camera.close()
                mCameraDevice = null
            }
        }
    }

    /**
     * Runs on every resume, but startCameraThread keeps just one thread; when the texture is
     * already available its listener is not set again here.
     */
    override fun onResume() {
        super.onResume()
        startCameraThread()
        if (!binding.textureView.isAvailable) {
            binding.textureView.surfaceTextureListener = mTextureListener
        }
    }

    /**
     * The local name shadows the field, so the new thread is stored in this.mCameraThread only
     * after its handler exists.
     */
    private fun startCameraThread() {
        if (mCameraThread == null) {
            val mCameraThread = HandlerThread("CameraThread")
            mCameraThread.start()
            mCameraHandler = Handler(mCameraThread.looper)
            this.mCameraThread = mCameraThread
        }
    }

    private val mTextureListener: TextureView.SurfaceTextureListener =
        object : TextureView.SurfaceTextureListener {
            // The preview height passed to setupCamera is 100 pixels smaller than the view unless
            // the manufacturer matches one of the two listed names; for example a 1080 by 2000
            // view on another device is set up as 1080 by 1900.
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                //非华为、荣耀机型的预览高度减去100
                var top = 0
                if (Build.MANUFACTURER == "HUAWEI" ||
                    Build.MANUFACTURER == "HONOR"
                ) {
                    top = 0
                } else {
                    top = 100
                }
                // Sizes and camera id must be chosen before openCamera, because openCamera passes
                // mCameraId to the camera manager.
                setupCamera(width, (height - top))
                openCamera()
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Returning true lets TextureView release the SurfaceTexture on its own.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }

    /**
     * Scans camera ids in order and uses the first front-facing one; when none exists, mCameraId
     * stays empty and the sizes stay zero.
     */
    private fun setupCamera(width: Int, height: Int) {
        //获取摄像头的管理者CameraManager
        val manager = getSystemService(CAMERA_SERVICE) as CameraManager
        try {
            //遍历所有摄像头
            manager.cameraIdList.forEach { cameraId ->
                //获取前置摄像头
                val characteristics = manager.getCameraCharacteristics(cameraId)
                //获取摄像头方向
                val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                //使用前置摄像头
                if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    val streamConfigurationMap =
                        characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    streamConfigurationMap?.let {
                        //获取预览的大小
                        val outputSizes = it.getOutputSizes(SurfaceTexture::class.java)
                        // Picks a preview size for the view from the texture output sizes.
                        mPreviewSize = getOptimalSize(outputSizes, width, height)
                        //拍照的大小,宽高都是最大的才返回
                        val outputSizesForImage = it.getOutputSizes(ImageFormat.JPEG)
                        // Chooses the JPEG size with the largest pixel area, which becomes the
                        // ImageReader size.
                        mCaptureSize = Collections.max(outputSizesForImage.toList()) { size, size1 ->
                            java.lang.Long.signum((size.width * size.height - size1.height * size1.width).toLong())
                        }
                    }
                    //创建ImageReader
                    setupImageReader()
                    // Setting the id and returning stops the scan, so any further front cameras
                    // are ignored.
                    mCameraId = cameraId
                    return
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Keeps the sizes that exceed the view in both dimensions, comparing against swapped width and
     * height when the view is taller than wide, and returns the largest of them by area.
     */
    private fun getOptimalSize(sizeMap: Array<Size>, width: Int, height: Int): Size {
        val sizeList = ArrayList<Size>()
        sizeMap.forEach { size ->
            //横屏
            if (width > height) {
                if (size.width > width && size.height > height) {
                    sizeList.add(size)
                }
            } else {//竖屏
                // For example, with width 1080 and height 1900, a 2400 by 1200 size is kept, while
                // 1920 by 1080 is not, because 1920 is not above 1900.
                if (size.width > height && size.height > width) {
                    sizeList.add(size)
                }
            }
        }
        return if (sizeList.size > 0) {
            Collections.max(sizeList) { size1, size2 ->
                java.lang.Long.signum((size1.width * size1.height - size2.width * size2.height).toLong())
            }
        } else {
            // When no size qualifies, the first size the camera listed is used as is.
            sizeMap[0]
        }
    }

    /**
     * Shows an explanation dialog first, then requests camera and storage together; the dialog is
     * dismissed in each callback path that handles the answer.
     */
    private fun openCamera() {
        permissionDialog?.setData("相机/存储权限使用说明:\n用于拍照、录制视频等场景")
        permissionDialog?.show()
        XXPermissions.with(this)
            .permission(
                Permission.CAMERA,
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    permissionDialog?.dismiss()
                    // Only full approval opens the camera; partial approval shows a message whose
                    // confirm button closes the screen.
                    if (all) {
                        try {
                            val cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
                            // Checked again because openCamera requires the camera permission to
                            // be held at the call site.
                            if (ActivityCompat.checkSelfPermission(
                                    myContext,
                                    Manifest.permission.CAMERA
                                )
                                != PackageManager.PERMISSION_GRANTED
                            ) {
                                toast("请检查相机权限是否打开")
                                finish()
                                return
                            }
                            // The result arrives in mStateCallback on the camera thread; onOpened
                            // then starts the preview.
                            cameraManager.openCamera(
                                mCameraId,
                                mStateCallback,
                                mCameraHandler
                            )
                            // The info text is shown as soon as the open request is sent, not when
                            // the device actually opens.
                            binding.txtInfo.visibility = View.VISIBLE
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            toast("相机打开失败")
                            finish()
                        }
                    } else {
                        MessageDialog.Builder(myContext)
                            .setMessage("未获取到相机/存储权限，无法拍照")
                            .setCancel("")
                            .setCancelable(false)
                            .setListener(object : MessageDialog.OnListener {
                                override fun onConfirm(dialog: BaseDialog?) {
                                    finish()
                                }
                            }).show()
                    }
                }

                // A permanent denial offers to open the app settings page; either way, confirming
                // closes the screen.
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    if (permissions.isNotEmpty()) {
                        if (never) {
                            MessageDialog.Builder(myContext)
                                .setMessage("请求相机和存储权限被拒绝")
                                .setCancel("")
                                .setConfirm("手动开启")
                                .setCancelable(false)
                                .setListener(object : MessageDialog.OnListener {
                                    override fun onConfirm(dialog: BaseDialog?) {
                                        permissionDialog?.dismiss()
                                        PermissionUtils.launchAppDetailsSettings()
                                        finish()
                                    }
                                }).show()
                        } else {
                            MessageDialog.Builder(myContext)
                                .setMessage("未获取到相机和存储权限，无法拍照")
                                .setCancel("")
                                .setCancelable(false)
                                .setListener(object : MessageDialog.OnListener {
                                    override fun onConfirm(dialog: BaseDialog?) {
                                        permissionDialog?.dismiss()
                                        finish()
                                    }
                                }).show()
                        }
                    }
                }
            })
    }

    /**
     * Each call builds a new preview request builder and a new session; it is called from onOpened
     * and again after a failed face check.
     */
    private fun startPreview() {
        try {
            val textures = binding.textureView.surfaceTexture
            // Sets the texture buffer to the chosen preview size so camera frames match it.
            textures?.setDefaultBufferSize(mPreviewSize.width, mPreviewSize.height)
            val mSurface = mPreviewSurface ?: Surface(textures).also { mPreviewSurface = it }
            mCaptureRequestBuilder = mCameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            mCaptureRequestBuilder?.addTarget(mSurface)
            // The session includes the reader surface even though the preview request only targets
            // the texture, so later still captures can target the reader in the same session.
            mCameraDevice?.createCaptureSession(
                arrayOf(mSurface, mImageReader?.surface).toList(),
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(session: CameraCaptureSession) {
                        try {
                            mCaptureRequest = mCaptureRequestBuilder?.build()?.also {
                                // A new session replaces the old one, which is closed first.
                                if (mCameraCaptureSession != session)
                                    mCameraCaptureSession?.close()
                                mCameraCaptureSession = session
                                mCameraCaptureSession?.setRepeatingRequest(
                                    it, null, mCameraHandler
                                )
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    override fun onConfigureFailed(session: CameraCaptureSession) {
                        Timber.tag("startPreview").w("onConfigureFailed")
                    }
                }, mCameraHandler
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends one request with an autofocus start trigger on the preview builder; mCaptureCallback
     * reacts to it by taking the still picture.
     */
    private fun lockFocusToCapture() {
        try {
            mCaptureRequestBuilder?.let {
                it.set(
                    CaptureRequest.CONTROL_AF_TRIGGER,
                    CameraMetadata.CONTROL_AF_TRIGGER_START
                )
                mCameraCaptureSession?.capture(
                    it.build(), mCaptureCallback, mCameraHandler
                )
            }
        } catch (ex: CameraAccessException) {
            ex.printStackTrace()
        }
    }

    /**
     * Its completion is the step between the focus trigger and the still capture.
     */
    private val mCaptureCallback: CameraCaptureSession.CaptureCallback =
        object : CameraCaptureSession.CaptureCallback() {
            override fun onCaptureProgressed(
                session: CameraCaptureSession,
                request: CaptureRequest,
                partialResult: CaptureResult
            ) {

            }

            override fun onCaptureCompleted(
                session: CameraCaptureSession,
                request: CaptureRequest,
                result: TotalCaptureResult
            ) {
                capture()
            }
        }

    /**
     * Builds a still-capture request aimed only at the ImageReader, stops the repeating preview so
     * the still request runs alone, then sends it.
     */
    private fun capture() {
        try {
            val captureRequestBuilder =
                mCameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            captureRequestBuilder?.let {
                mImageReader?.let { reader -> it.addTarget(reader.surface) }
                it.set(
                    CaptureRequest.JPEG_ORIENTATION,
                    ORIENTATION[windowManager.defaultDisplay.rotation]
                )
                // Shadows the field, so completing the still capture leads to unLockFocus, not to
                // another capture.
                val mCaptureCallback: CameraCaptureSession.CaptureCallback =
                    object : CameraCaptureSession.CaptureCallback() {
                        override fun onCaptureCompleted(
                            session: CameraCaptureSession,
                            request: CaptureRequest, result: TotalCaptureResult
                        ) {
                            Timber.tag("capture").w("拍照成功")
                            unLockFocus()
                        }
                    }
                //停止重复请求
                mCameraCaptureSession?.stopRepeating()
                //发送请求
                mCameraCaptureSession?.capture(
                    captureRequestBuilder.build(),
                    mCaptureCallback, null
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sets the cancel trigger on the builder, but the preview resumes with mCaptureRequest, which
     * was built in onConfigured.
     */
    private fun unLockFocus() {
        try {
            mCaptureRequestBuilder?.let {
                it.set(
                    CaptureRequest.CONTROL_AF_TRIGGER,
                    CameraMetadata.CONTROL_AF_TRIGGER_CANCEL
                )
            }
            mCaptureRequest?.let {
                mCameraCaptureSession?.setRepeatingRequest(it, null, mCameraHandler)
            }
        } catch (ex: CameraAccessException) {
            ex.printStackTrace()
        }
    }

    /**
     * Closes in order: the session, then the device, the reader and the preview surface; the
     * camera thread quits last, after queued work ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (waitDialog != null) {
            waitDialog!!.dismiss()
        }
        //当前页面关闭 停止预览
        if (mCameraCaptureSession != null) {
            mCameraCaptureSession?.close()
        }
        mCameraCaptureSession = null
        //当前页面关闭 相机销毁
        if (mCameraDevice != null) {
            mCameraDevice?.close()
        }
        mCameraDevice = null
        //关闭ImageReader
        if (mImageReader != null) {
            mImageReader?.close()
        }
        mImageReader = null
        mPreviewSurface?.release()
        mPreviewSurface = null
        mCameraThread?.quitSafely()
        mCameraThread = null
        mCameraHandler = null
    }

    /**
     * Replaces any old reader with a new one of mCaptureSize; it runs from setupCamera and after a
     * failed check, before startPreview builds a session with the new surface.
     */
    private fun setupImageReader() {
        //关闭ImageReader
        if (mImageReader != null) {
            mImageReader?.close()
        }
        //创建ImageReader
        mImageReader = ImageReader.newInstance(
            mCaptureSize.width, mCaptureSize.height,
            ImageFormat.JPEG, 1
        )
        // Each image is passed to an ImageSaver on the camera thread, which must close it so the
        // one-image reader can receive the next capture.
        mImageReader?.setOnImageAvailableListener({ reader ->
            try {
                //处理读取到的图片数据
                mCameraHandler?.post(ImageSaver(reader.acquireNextImage()))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }, mCameraHandler)

    }

    /**
     * Turns one captured JPEG into the saved photo and a Bitmap, and closes the Image whether or
     * not that works.
     */
    inner class ImageSaver(private val mImage: Image) : Runnable {
        override fun run() {
            try {
                //转成字节数组
                val buffer = mImage.planes[0].buffer
                val length = buffer.remaining()
                val byteArray = ByteArray(length)
                buffer[byteArray]
                val cameraFile =
                    PathUtils.getExternalAppCachePath().toString() + "/CameraV2" + "/"
                val dir = File(cameraFile)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                // The file name never changes, so each capture deletes and overwrites the photo
                // from the last try; uploadPhoto later reads this same path.
                photoPath = "${cameraFile}PortraitForDetect.jpg"
                FileUtils.delete(photoPath)
                val bitmap: Bitmap? = handleBitmap(byteArray)
                // 保存图片
                ImageUtils.save(bitmap, photoPath, Bitmap.CompressFormat.JPEG)
                // The face check touches views, so it moves to the UI thread; a failed decode
                // passes null here.
                ThreadUtils.runOnUiThread(Runnable {
                    detectFace(bitmap)
                })
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                // Closing the Image frees the reader's only buffer.
                mImage.close()
            }
        }

        /**
         * @param data 输出在内存中的图片数据
         * @desc 处理图片数据, 宽大于高时旋转图片，并做镜像翻转
         */
        private fun handleBitmap(data: ByteArray): Bitmap? {
            // Decodes in two passes, rotates landscape images by 270 degrees to make them
            // portrait, and then mirrors them horizontally; any failure returns null.
            try {
                val options: BitmapFactory.Options = BitmapFactory.Options()
                // The first pass reads only the dimensions so the sample size can be picked before
                // full pixel memory is allocated.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeByteArray(data, 0, data.size, options)
                // Asks for a sample size that scales the decode toward 1920 by 1920 bounds.
                options.inSampleSize = ImageUtils.calculateInSampleSize(options, 1920, 1920)
                options.inJustDecodeBounds = false
                var bmp = BitmapFactory.decodeByteArray(data, 0, data.size, options)
                var result: Bitmap
                var matrix = Matrix()
                //宽大于高则旋转图片
                if (bmp!!.width > bmp!!.height) {
                    // For example, a 4000 by 3000 decode becomes 3000 by 4000 after the rotation.
                    matrix.setRotate(270f, 0f, 0f)
                    result = Bitmap.createBitmap(
                        bmp,
                        0,
                        0,
                        bmp.width,
                        bmp.height,
                        matrix,
                        true
                    )
                    // The source is recycled only when createBitmap returned a new object, since
                    // that call can return the same bitmap.
                    if (!bmp.isRecycled && result != bmp) {
                        bmp.recycle()
                    }
                    bmp = result //orientation portrait 生成旋转后的bitmap
                }
                // 前置摄像头需要翻转镜像
                matrix = Matrix()
                // A scale of -1 on x flips the picture left to right, so it matches the mirrored
                // preview of the front lens.
                matrix.setScale(-1f, 1f)
                result = Bitmap.createBitmap(
                    bmp,
                    0,
                    0,
                    bmp.width,
                    bmp.height,
                    matrix,
                    true
                )
                if (!bmp.isRecycled && result != bmp) {
                    bmp.recycle()
                }
                return result
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return null
        }
    }

    /**
     * Set by ImageSaver and read by each upload; an empty value means no capture has been saved
     * yet.
     */
    private var photoPath = ""
    /**
     * Shows the captured bitmap and runs the view's face detection; a found face uploads at once,
     * while a miss resets the UI and restarts the preview.
     */
    private fun detectFace(bitmap: Bitmap?) {
        try {
            //人脸检测
            if (bitmap != null) {
                binding.faceImageView.setImage(bitmap)
                binding.faceImageView.visibility = View.VISIBLE
            } else {
                Timber.tag("setupImageReader").w("没有bitmap")
            }
            binding.faceImageView.detectFaces { isFaceDetected ->
                if (isFaceDetected) {
                    binding.imgMaskPortrait.setImageResource(R.drawable.mask_portrait_success)
                    binding.txtInfo.text = "人脸检测成功"
                    binding.takePicture.visibility = View.INVISIBLE
                    //代表检测成功 提交后台修改头像接口
                    uploadPhoto()
                } else {
                    binding.imgMaskPortrait.setImageResource(R.drawable.mask_portrait_failed)
                    binding.txtInfo.text = "人脸检测失败"
                    binding.txtHint.visibility = View.VISIBLE
                    binding.takePicture.visibility = View.VISIBLE
                    binding.takePicture.text = "重新拍照"
                    binding.faceImageView.visibility = View.INVISIBLE
                    // A new reader and a new session return the screen to live preview for another
                    // try.
                    setupImageReader()
                    startPreview()
                    // Once the count goes over 2, which is on the third failure, the photo is
                    // uploaded anyway and a log records 2 earlier failures; each later failure
                    // uploads again.
                    failedCount++
                    if (failedCount > 2) {
                        uploadPhoto()
                        BuglyUtil.uploadLog("人脸检测失败${failedCount - 1}次")
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /** 上传图片 */
    private fun uploadPhoto() {
        // The wait dialog stays up until an onHttpEnd callback hides it; in the pickup scene,
        // checkPickupFace hides it after the upload result arrives.
        showDialog("正在上传……")
        // The real-name scene counts any non-null data as success, stores the submitted status
        // values, and returns the local file path as imagePath.
        if (skipType == "realName") {
            EasyHttp.post(activity)
                .api(PhotoApi.updateRealNameFacePhoto(photoPath))
                .request(object : HttpCallbackProxy<AppResponse<Any>>(onHttpListener) {
                    override fun onHttpSuccess(result: AppResponse<Any>?) {
                        super.onHttpSuccess(result)
                        if (result?.data != null) {
                            toast("实名认证成功")
                            val intent = Intent()
                            intent.putExtra("imagePath", photoPath)
                            EasyStorer.put("RealNameStatus", 3)
                            EasyStorer.put("isRealNameSubmitted", true)
                            setResult(RESULT_OK, intent)
                            finish()
                        } else {
                            toast("认证失败，请稍候重试")
                        }
                    }

                    override fun onHttpEnd(call: Call?) {
                        super.onHttpEnd(call)
                        hideDialog()
                        binding.takePicture.visibility = View.VISIBLE
                    }
                })
        } else if (skipType == "pickup") {
            // The pickup scene only uploads the file here; its URL comes back through the
            // qiNiuResult observer set up in initView.
            pickupViewModel.uploadQiNiu(photoPath)
        } else {
            EasyHttp.post(activity)
                .api(PhotoApi.updateFacePhoto(photoPath))
                .request(object : HttpCallbackProxy<AppResponse<Boolean>>(onHttpListener) {
                    override fun onHttpSuccess(result: AppResponse<Boolean>?) {
                        super.onHttpSuccess(result)
                        // The default scene needs data to be exactly true; null or false shows the
                        // failure toast and keeps the screen open.
                        if (result?.data == true) {
                            toast("上传成功")
                            val intent = Intent()
                            intent.putExtra("imagePath", photoPath)
                            setResult(RESULT_OK, intent)
                            finish()
                        } else {
                            toast("上传失败，请稍候重试")
                        }
                    }

                    override fun onHttpEnd(call: Call?) {
                        super.onHttpEnd(call)
                        hideDialog()
                        binding.takePicture.visibility = View.VISIBLE
                    }
                })
        }
    }

    //状态栏字体是否为深色
    override fun isStatusBarDarkFont(): Boolean {
        // False requests light status bar text for this screen.
        return false
    }
}
