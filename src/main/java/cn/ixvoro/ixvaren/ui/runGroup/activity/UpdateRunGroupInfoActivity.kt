/*
 * Lets the user edit an existing run group's logo, poster, name, description and location, then
 * submit the changes. createRunGroupInfo is the one shared record: the loaded group replaces it,
 * and the text watchers, the upload-result observer and the location result each write one field
 * into it and then call checkUiData to recolour the submit button. Images go from a
 * camera-or-album menu, through a runtime permission request, into PictureSelector with cropping.
 * The picked file is previewed and handed to the view model for upload. Submitting checks every
 * field in order, and a successful update posts an event and closes the screen.
 */
package cn.ixvoro.ixvaren.ui.runGroup.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityUpdateRunGroupInfoBinding
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.event.UpdateRunGroupInfoEvent
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.CreateRunGroupInfo
import cn.ixvoro.ixvaren.ui.runGroup.viewmodel.RunGroupViewModel
import cn.brimetec.chat.kit.third.location.data.LocationData
import cn.brimetec.chat.kit.third.location.ui.activity.MyLocationActivity
import cn.brimetec.chat.kit.third.utils.FileUtils
import coil.load
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MenuDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.toast.shortToast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import org.greenrobot.eventbus.EventBus
import java.io.File

class UpdateRunGroupInfoActivity : MyActivity<ActivityUpdateRunGroupInfoBinding>() {

    /**
     * Read from the intent extra. A missing extra becomes an empty string before it is copied into
     * the record and used for the load.
     */
    private var runGroupId: String? = null
    /**
     * Decides both the crop aspect ratio and which field an upload result is written to. It is
     * copied into uploadImageViewType when the upload starts.
     */
    private var imageViewType = 0 //0:logo,1:poster
    /**
     * Snapshot of imageViewType, taken in pictureSelectorCallback just before an upload starts.
     * The qiNiuResult observer reads this copy, so the uploaded URL goes to the field that was
     * picked even if imageViewType changes while the upload runs.
     */
    private var uploadImageViewType = 0 //0:logo,1:poster
    private val viewModel by viewModels<RunGroupViewModel>()
    private var myLat: String? = null
    private var myLng: String? = null

    /**
     * Public so the three permission-denied listeners can dismiss it. It is only created in
     * initView, so every use goes through a safe call.
     */
    var permissionDialog: PermissionNotificationDialog? = null
    override fun initBind() {
        binding = ActivityUpdateRunGroupInfoBinding.inflate(inflater)
    }
    private val requestCode = 1110
    /**
     * Working copy that is sent on submit. Its id is set from the intent, but the whole object is
     * replaced when the load result arrives, so any field set before then is overwritten and the
     * id comes from the loaded data.
     */
    private var createRunGroupInfo = CreateRunGroupInfo()

    override fun initView() {
        binding?.apply {
            ivBack.setOnClickListener {
                finish()
            }
            // Pressing the keyboard's Next action in the name field moves focus to the description
            // field.
            setupEditTextNavigation(etRunGroupName, etRunGroupDec)
            linRunGroupLocal.setOnClickListener {
                getLocationPermission()
            }
            setOnClickListener(ivSubmitLogo, ivSubmitPoster, tvNext)
            etRunGroupName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    // The toast shows only when the length is exactly 20, the stated maximum. The
                    // trimmed text is still stored on every change.
                    if (p0?.length!! == 20) {
                        ToastUtils.showLong("最多输入20字")
                    }
                    createRunGroupInfo.name = p0.toString().trim()
                    checkUiData()
                }

            })
            etRunGroupDec.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    if (p0?.length!! == 40) {
                        ToastUtils.showLong("最多输入40字")
                    }
                    // Same pattern as the name field, with a limit of 40. The trimmed text goes
                    // into discription.
                    createRunGroupInfo.discription = p0.toString().trim()
                    checkUiData()
                }

            })
            // Created once and reused by every permission request, each of which replaces its text
            // with setData before showing it.
            permissionDialog = PermissionNotificationDialog(this@UpdateRunGroupInfoActivity)
        }
    }

    override fun initData() {
        super.initData()
        intent?.apply {
            runGroupId = getStringExtra("runGroupId") ?: ""
            createRunGroupInfo.id = runGroupId
            // The result comes back through the getRunGroupInfo observer below.
            viewModel.getRunGroupInfo(activity as LifecycleOwner, runGroupId)
        }
        viewModel.getRunGroupInfo.observe(activity as LifecycleOwner) {
            createRunGroupInfo = it
            // setUiData calls setText on both edit texts, which fires their watchers. Name and
            // description are therefore written back trimmed, and the button state is recomputed.
            setUiData()
        }
        viewModel.updateRunGroupInfo.observe(activity as LifecycleOwner) { update ->
            if (update){
                EventBus.getDefault().post(UpdateRunGroupInfoEvent())
                ToastUtils.showShort("修改成功")
                finish()
            }
        }
        viewModel.qiNiuResult.observe(this) {
            // Each upload result is a URL for the field named by uploadImageViewType: 0 goes to
            // logo, and any other value goes to poster.
            if (uploadImageViewType == 0){
                createRunGroupInfo.logo = it
            }else{
                createRunGroupInfo.poster = it
            }
            checkUiData()
        }

    }

    private fun setUiData() {
        binding?.apply {
            etRunGroupName.setText(createRunGroupInfo.name?:"")
            etRunGroupDec.setText(createRunGroupInfo.discription?:"")
            // The location field has no text watcher, so only this call and the location result
            // fill it.
            etRunGroupLocal.setText(createRunGroupInfo.address?:"")
            // A null logo or poster leaves the view's current image in place.
            createRunGroupInfo.logo?.apply {
                ivSubmitLogo.load(this)
            }
            createRunGroupInfo.poster?.apply {
                ivSubmitPoster.load(this)
            }
        }
    }

    override fun onNoDoubleClick(view: View) {
        super.onNoDoubleClick(view)
        when(view.id){
            R.id.ivSubmitLogo -> {
                // Recording imageViewType first matters, because the crop ratio, the preview
                // target and the upload target are all read from it later.
                imageViewType = 0
                selectAlbumOrCameraDialog()
            }
            R.id.ivSubmitPoster -> {
                imageViewType = 1
                selectAlbumOrCameraDialog()
            }
            R.id.tvNext -> {
                checkNextBtnData()
            }
        }

    }

    /**
     * Resets the submit button to its inactive colours, then returns at the first empty field.
     * Only when logo, poster, name, description and address are all non-empty does it switch to
     * the active colours. It does not block clicks; checkNextBtnData does that.
     */
    private fun checkUiData() {
        binding?.apply {
            tvNext.apply {
                shapeDrawableBuilder.setSolidColor(Color.parseColor("#E1E1E1")).intoBackground()
            }
            tvNext.setTextColor(Color.parseColor("#333333"))
            if (createRunGroupInfo.logo.isNullOrEmpty()){
                return
            }
            if (createRunGroupInfo.poster.isNullOrEmpty()){
                return
            }
            if (createRunGroupInfo.name.isNullOrEmpty()){
                return
            }
            if (createRunGroupInfo.discription.isNullOrEmpty()){
                return
            }
            if (createRunGroupInfo.address.isNullOrEmpty()){
                return
            }
            tvNext.apply {
                shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF2A4D")).intoBackground()
            }
            tvNext.setTextColor(Color.parseColor("#ffffff"))
        }
    }

    /**
     * Checks the same five fields in the same order as checkUiData and shows a toast for the first
     * one that is null or empty. The update is sent only when all five are set. Example: with a
     * logo but no poster, the poster toast shows and nothing is sent.
     */
    private fun checkNextBtnData() {
        if (createRunGroupInfo.logo.isNullOrEmpty()){
            shortToast("请上传跑团logo")
            return
        }
        if (createRunGroupInfo.poster.isNullOrEmpty()){
            shortToast("请上传跑团海报")
            return
        }
        if (createRunGroupInfo.name.isNullOrEmpty()){
            shortToast("请输入跑团名称")
            return
        }
        if (createRunGroupInfo.discription.isNullOrEmpty()){
            shortToast("请输入跑团简介")
            return
        }
        if (createRunGroupInfo.address.isNullOrEmpty()){
            shortToast("请选择跑团地址")
            return
        }
        viewModel.updateRunGroupInfo(activity as LifecycleOwner,createRunGroupInfo)
    }
    /**
     * 滚到下一个editText
     */
    private fun setupEditTextNavigation(current: EditText, next: EditText) {
        // Returning true consumes the Next action. Any other action returns false and keeps the
        // default handling.
        current.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                next.requestFocus()
                true
            } else {
                false
            }
        }
    }

    /**
     * Created on first use by either the camera path or the gallery path, and reused after that.
     */
    private var mPictureSelector: PictureSelector? = null
    private fun selectAlbumOrCameraDialog() {
        MenuDialog.Builder(this)
            .setList(R.string.photo, R.string.gallery)
            .setListener(object : MenuDialog.OnListener<String> {
                override fun onSelected(
                    dialog: BaseDialog?,
                    position: Int,
                    data: String
                ) {
                    // Position 0 is the first entry, R.string.photo, which opens the camera. Any
                    // other position opens the album.
                    if (position != 0) {
                        openAlbum()
                    } else {
                        openCamera()
                    }
                }
            })
            .show()
    }


    private fun openCamera() {
        // The notice stays visible while the system prompt is up. It is dismissed in every outcome
        // except a permanent denial; in that case it stays until the denied listener dismisses it.
        permissionDialog?.setData(
            """相机权限使用说明:
用于拍照、录制视频等场景
存储权限使用说明:
用于照片，文件上传等场景"""
        )
        permissionDialog?.show()
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .request(  object : OnPermissionCallback {
                override fun onGranted(
                    permissions: List<String>,
                    all: Boolean
                ) {
                    permissionDialog?.dismiss()
                    // all is false when only part of the request was granted. The camera opens
                    // only when every permission was granted.
                    if (all) {
                        performToCamera()
                    } else {
                        shortToast(R.string.permission_camera_fail)
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // never means the system will not prompt again, so the dialog offers the
                    // permission settings instead of a retry.
                    if (never) {
                        MessageDialog.Builder(getMyContext())
                            .setMessage(R.string.permission_camera_fail)
                            .setCancelable(false)
                            .setCancel("")
                            .setListener(CameraPermissionDeniedListener(this@UpdateRunGroupInfoActivity, permissions))
                            .show()
                    } else {
                        permissionDialog?.dismiss()
                        shortToast(R.string.permission_camera_fail)
                    }
                }
            })
    }

    /**
     * 启动系统相机
     */
    private fun performToCamera() {
        if (mPictureSelector == null) {
            mPictureSelector = PictureSelector.create(this@UpdateRunGroupInfoActivity)
        }
        // The logo (imageViewType 0) crops square at 1:1. Any other value crops 16:9 for the
        // poster.
        var ratioX = 1
        var ratioY = 1
        if (imageViewType != 0) {
            ratioX = 16
            ratioY = 9
        }
        // The compressed output and the raw capture go to separate folders under the app's
        // external cache. Both folders are created before the selector is opened.
        val cachePath = PathUtils.getExternalAppCachePath()
        val cameraDir = "$cachePath/Camera"
        FileUtils.createDirs(cameraDir)
        val outputCameraPath = "$cachePath/OutputCamera"
        FileUtils.createDirs(outputCameraPath)
        mPictureSelector!!.openCamera(PictureMimeType.ofImage())
            .imageEngine(CoilEngine.create())
            .isCompress(true)
            .isEnableCrop(true)
            .showCropFrame(true)
            .compressSavePath(cameraDir)
            .withAspectRatio(ratioX, ratioY)
            .setOutputCameraPath(outputCameraPath)
            .forResult(pictureSelectorCallback)
    }

    /**
     * Shared by the camera and gallery paths. Only the first entry of the result list is used.
     */
    private val pictureSelectorCallback: OnResultCallbackListener<LocalMedia> =
        object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: List<LocalMedia>) {
                val localMedia = result[0]
                val pictures = ArrayList<String>()
                // Takes the first non-null path in this order: androidQToPath, compressPath,
                // realPath, then path.
                var url = localMedia.androidQToPath
                if (url == null) {
                    url = localMedia.compressPath
                }
                if (url == null) {
                    url = localMedia.realPath
                }
                if (url == null) {
                    url = localMedia.path
                }
                // The snapshot is taken before the upload call, so the result observer knows which
                // field to fill.
                uploadImageViewType = imageViewType
                viewModel.uploadQiNiu(activity as AppCompatActivity, url!!)
                pictures.add(url)

                //加载图片
                if (imageViewType == 0){
                    // The local file is previewed at once. The field in createRunGroupInfo is set
                    // only when the upload result arrives.
                    binding?.apply {
                        ivSubmitLogo.load(File(url))
                    }
                }else{
                    binding?.apply {
                        ivSubmitPoster.load(File(url))
                    }
                }
            }

            override fun onCancel() {}
        }

    private fun openAlbum() {

        permissionDialog?.setData(
            """存储权限使用说明:
用于照片，文件上传等场景"""
        )
        permissionDialog?.show()
        var permissions: MutableList<String>
        // From Android 13 (TIRAMISU) on, images need READ_MEDIA_IMAGES. Older versions request
        // read and write external storage instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = mutableListOf<String>(
                Permission.READ_MEDIA_IMAGES
            )
        } else {
            permissions = mutableListOf(
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE
            )
        }
        XXPermissions.with(this)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: List<String>,
                    all: Boolean
                ) {
                    permissionDialog?.dismiss()
                    // The gallery opens only if every requested permission was granted.
                    if (all) {
                        performToGallery()
                    } else {
                        shortToast("授权失败，请手动授予存储权限")
                    }
                }

                override fun onDenied(
                    permissions: List<String>,
                    never: Boolean
                ) {
                    // After a permanent refusal, the dialog's listener opens the settings screen
                    // for exactly the permissions reported here.
                    if (never) {
                        MessageDialog.Builder(activity as Context)
                            .setMessage("授权失败，请手动授予存储权限")
                            .setCancelable(false)
                            .setCancel("")
                            .setListener(AlbumPermissionDeniedListener(this@UpdateRunGroupInfoActivity, permissions))
                            .show()
                    } else {
                        permissionDialog?.dismiss()
                        com.dortaza.androidbasic.toast.ToastUtils.showLong("获取存储权限失败")
                    }
                }
            })
    }

    /**
     *  展示相册
     */
    private fun performToGallery() {
        if (mPictureSelector == null) {
            mPictureSelector = PictureSelector.create(this@UpdateRunGroupInfoActivity)
        }
        var ratioX = 1
        var ratioY = 1
        if (imageViewType != 0) {
            ratioX = 16
            ratioY = 9
        }
        val cachePath = PathUtils.getExternalAppCachePath()
        val galleryDir = "$cachePath/Gallery"
        FileUtils.createDirs(galleryDir)
        // Mirrors performToCamera, with the same ratio rule, compression and crop frame. It adds
        // single selection and writes compressed files to the Gallery cache folder.
        mPictureSelector!!.openGallery(PictureMimeType.ofImage())
            .imageEngine(CoilEngine.create())
            .selectionMode(PictureConfig.SINGLE)
            .isCompress(true)
            .isEnableCrop(true)
            .showCropFrame(true)
            .compressSavePath(galleryDir)
            .withAspectRatio(ratioX, ratioY)
            .forResult(pictureSelectorCallback)
    }

    // 选择位置结果回调
    private var selectLocationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // The picker returns a LocationData under the "location" extra. Its poi text
                // becomes both the visible address and the address field, and lat and lng are
                // stored as strings. A result that is not OK changes nothing.
                val data = result.data
                val locationData = data?.getSerializableExtra("location") as LocationData
                val lat = locationData.lat
                val lng = locationData.lng
                val poi = locationData.poi
                binding?.apply {
                    etRunGroupLocal.setText(poi)
                }
                createRunGroupInfo.lat = lat.toString()
                createRunGroupInfo.lng = lng.toString()
                createRunGroupInfo.address = poi
                checkUiData()
            }
        }

    private fun getLocationPermission() {
        // If both location permissions are already granted, the picker opens directly and no
        // notice is shown.
        if (!XXPermissions.isGranted(activity as Context?, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)) {
            permissionDialog?.setData(
                "位置权限使用说明："
                        + "为了发送跑团位置，请允许使用位置权限"
            )
            permissionDialog?.show()
            XXPermissions.with(this)
                .permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        permissionDialog?.dismiss()
                        if (all) {
                            selectLocationLauncher.launch(
                                Intent(
                                    activity as Context,
                                    MyLocationActivity::class.java
                                )
                            )
                        } else {
                            shortToast(R.string.common_permission_fail)
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        if (never) {
                            MessageDialog.Builder(getMyContext())
                                .setMessage(R.string.common_permission_fail)
                                .setCancelable(false)
                                .setCancel("")
                                .setListener(LocationPermissionDeniedListener(this@UpdateRunGroupInfoActivity, permissions))
                                .show()
                        } else {
                            permissionDialog?.dismiss()
                            shortToast(R.string.common_permission_fail)
                        }
                    }
                })
        } else {
            selectLocationLauncher.launch(
                Intent(
                    activity as Context,
                    MyLocationActivity::class.java
                )
            )
        }
    }


    override fun isStatusBarEnabled(): Boolean {
        return true
    }

    override fun getColorTitleBarBg(): Int {
        return R.color.picture_color_transparent
    }

    companion object {
        /**
         * Starts this screen with the group id in the runGroupId extra. A context that is not an
         * Activity has no task of its own, so FLAG_ACTIVITY_NEW_TASK is added.
         */
        fun forward(context: Context, runGroupId: String?) {
            val intent = Intent(context, UpdateRunGroupInfoActivity::class.java)
            intent.putExtra("runGroupId", runGroupId)
            if (context !is Activity) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
