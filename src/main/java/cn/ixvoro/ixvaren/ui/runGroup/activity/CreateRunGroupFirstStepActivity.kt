/*
 * Collects the first step of creating a run group: logo and poster images, name, description and a
 * picked location, all gathered into one CreateRunGroupInfo. Images come from the camera or
 * gallery through PictureSelector after a permission prompt. Each one is previewed locally with
 * Coil and uploaded through the view model, and the URL that comes back on qiNiuResult is stored
 * as the logo or the poster. The location comes back from MyLocationActivity through an
 * activity-result launcher. Every input change calls checkUiData to restyle the Next button, and
 * Next runs checkNextBtnData, whose request answers on checkRunGroup; true opens the second step
 * with the collected info.
 */
package cn.ixvoro.ixvaren.ui.runGroup.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityCreateRunGroupBinding
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.CreateRunGroupInfo
import cn.ixvoro.ixvaren.ui.runGroup.viewmodel.RunGroupViewModel
import cn.brimetec.chat.kit.third.location.data.LocationData
import cn.brimetec.chat.kit.third.location.ui.activity.MyLocationActivity
import cn.brimetec.chat.kit.third.utils.FileUtils
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.PathUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MenuDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.androidbasic.umeng.UMengCollection
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import java.io.File
import java.io.Serializable
import java.util.ArrayList

class CreateRunGroupFirstStepActivity : MyActivity<ActivityCreateRunGroupBinding>() {

    private val viewModel: RunGroupViewModel by viewModels()
    /**
     * One instance is created at the end of initView and shared by the camera, album and location
     * flows. Each flow sets its own explanation text before showing it and dismisses it once the
     * permission request resolves.
     */
    var permissionDialog: PermissionNotificationDialog? = null

    /**
     * Read from the "myLat" and "myLng" extras in initView and copied into createRunGroupInfo;
     * they stay null when the caller omits the extras.
     */
    private var myLat: String? = null
    private var myLng: String? = null
    /**
     * The single mutable record for this step. Text watchers, the upload observer and the location
     * result each fill their own fields, and the whole object is passed on as it stands when the
     * check succeeds.
     */
    private var createRunGroupInfo = CreateRunGroupInfo()

    /**
     * Created on the first camera or gallery request and reused for later ones.
     */
    private var mPictureSelector: PictureSelector? = null
    /**
     * Set in onNoDoubleClick before the picker opens. It selects the crop ratio (1:1 logo, 16:9
     * poster) and the preview ImageView; uploadImageType picks the field that gets the URL.
     */
    private var imageViewType = 0 //0 logo //1 海报
    /**
     * 0 means logo and any other value means poster. It is written only when an upload starts and
     * read only by the qiNiuResult observer.
     */
    private var uploadImageType = 0
    private val requestCode = 1110
    /**
     * Shared by the camera and gallery pickers. Only the first item of the result is read, which
     * matches single selection in the gallery and a single capture from the camera.
     */
    private val pictureSelectorCallback: OnResultCallbackListener<LocalMedia> =
        object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: List<LocalMedia>) {
                val media = result[0]
                val imgPathList = ArrayList<String>()
                // Takes the first non-null of androidQToPath, compressPath, realPath and path. For
                // example, if androidQToPath is null but compression produced a file, the
                // compressed file is both uploaded and previewed.
                val path = media.androidQToPath ?: media.compressPath ?: media.realPath ?: media.path
                // The upload result comes back through qiNiuResult. The observer stores it as logo
                // or poster based on the slot recorded here when the upload starts.
                uploadImageType = imageViewType
                viewModel.uploadQiNiu(activity, path!!)
                imgPathList.add(path)
                // The preview shows the local file at once, whether or not the upload later
                // succeeds. It follows the slot that is current when the result arrives.
                if (imageViewType == 0) {
                    Coil.imageLoader(binding.ivSubmitLogo.context)
                        .enqueue(
                            ImageRequest.Builder(binding.ivSubmitLogo.context)
                                .data(File(path))
                                .target(binding.ivSubmitLogo)
                                .build()
                        )
                } else {
                    Coil.imageLoader(binding.ivSubmitPoster.context)
                        .enqueue(
                            ImageRequest.Builder(binding.ivSubmitPoster.context)
                                .data(File(path))
                                .target(binding.ivSubmitPoster)
                                .build()
                        )
                }
            }

            // A cancelled pick leaves the fields, previews and button state unchanged.
            override fun onCancel() {}
        }

    /**
     * Returns from the second step. On RESULT_OK this screen passes OK back to its own caller and
     * closes; any other result keeps it open with the entered data, so the user can edit and press
     * Next again.
     */
    private val createRunGroupLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    /**
     * Receives the picked place from MyLocationActivity and acts only on RESULT_OK. The "location"
     * extra is read as LocationData; its poi fills the visible field and becomes the address.
     */
    private val selectLocationLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {

                val locationData = it.data?.getSerializableExtra("location") as LocationData
                val lat = locationData.lat
                val lng = locationData.lng
                val name = locationData.poi
                binding.etRunGroupLocal.setText(name)


                // Whatever type lat and lng have, they are stored as their toString text.
                createRunGroupInfo?.lat = lat.toString()
                createRunGroupInfo?.lng = lng.toString()
                createRunGroupInfo?.address = name
                // Re-evaluated because the address may be the last field that was missing.
                checkUiData()
            }
        }

    /**
     * Page name handed to the base class through getUmPageName.
     */
    private val umPageName = "Um_CreateRunGroupPage"
    override fun getUmPageName(): String {
        return umPageName
    }

    override fun initBind() {
        setBinding(ActivityCreateRunGroupBinding.inflate(layoutInflater))
    }

    override fun initView() {
        // Forwarded into createRunGroupInfo so the second step receives the caller's coordinates
        // along with the group data.
        myLat = intent.getStringExtra("myLat")
        myLng = intent.getStringExtra("myLng")

        createRunGroupInfo.myLat = myLat
        createRunGroupInfo.myLng = myLng


        binding.ivBack.setOnClickListener {
            finish()
        }
        //键盘点击下一项时焦点切换到跑团简介
        setupEditTextNavigation(binding.etRunGroupName, binding.etRunGroupDec)
        // A tap on the location row goes through the permission check before the picker opens.
        binding.linRunGroupLocal.setOnClickListener {
            getLocationPermission()
        }

        // These three views are handled in onNoDoubleClick below.
        setOnClickListener(binding.ivSubmitLogo, binding.ivSubmitPoster, binding.tvNext)

        binding.etRunGroupName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The toast fires only when the length is exactly 20. Typing the 20th character
                // shows it, while a length of 19 or 21 shows nothing.
                if (s?.length!! == 20) ToastUtils.showLong("最多输入20字")
                //输入跑团名称
                createRunGroupInfo?.name = s.toString().trim()
                checkUiData()
            }
        })
        binding.etRunGroupDec.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Same rule as the name field, with 40 as the length that triggers the toast.
                if (s?.length!! == 40) ToastUtils.showLong("最多输入40字")
                //输入跑团简介
                createRunGroupInfo?.discription = s.toString().trim()
                checkUiData()
            }
        })

        // Created here so that every permission flow triggered later by a user tap finds it
        // already set.
        permissionDialog = PermissionNotificationDialog(this)

    }

    override fun initData() {
        super.initData()

        // True starts the second step with the current info; false does nothing here, so the user
        // stays on this screen.
        viewModel.checkRunGroup.observe(this) {
            if (it) {
                val intent = Intent(activity, CreateRunGroupSecondStepActivity::class.java)
                // The explicit cast requires CreateRunGroupInfo to implement Serializable;
                // otherwise it throws ClassCastException at this line.
                intent.putExtra("createRunGroupInfo", createRunGroupInfo as Serializable)
                createRunGroupLauncher.launch(intent)
            }
        }
        viewModel.qiNiuResult.observe(this){
            // Reads the slot recorded when the upload started, so tapping another slot before
            // completion does not redirect the URL.
            if (uploadImageType == 0) {
                createRunGroupInfo?.logo = it
            } else {
                createRunGroupInfo?.poster = it
            }
            // The uploaded URL may complete the set of required fields, so the button state is
            // recomputed.
            checkUiData()
        }
    }

    /**
     * The logo and poster taps set imageViewType before the menu opens. That choice later fixes
     * the crop ratio, the preview target and, through uploadImageType, the field that receives the
     * URL.
     */
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.ivSubmitLogo -> {
                imageViewType = 0
                UMengCollection.addEvent(
                    "Um_key_DataSettingClick",
                    "上传logo"
                )
                selectAlbumOrCameraDialog()
            }
            R.id.ivSubmitPoster -> {
                imageViewType = 1
                UMengCollection.addEvent(
                    "Um_key_DataSettingClick",
                    "上传海报"
                )
                selectAlbumOrCameraDialog()
            }
            R.id.tvNext -> {
                UMengCollection.addEvent("Um_key_NextBtnClick", "下一步")
                checkNextBtnData()
            }
        }
    }

    /**
     * Restyles the Next button from the five required fields. It first resets the button to grey
     * with dark text, then returns if logo, poster, name, description or address is null or empty.
     * Only when all five are present does it turn the button red with white text. Resetting first
     * means that clearing any field turns the button grey again. The button stays clickable in
     * both states; checkNextBtnData decides whether to proceed.
     */
    private fun checkUiData() {
        binding.tvNext.shapeDrawableBuilder
            .setSolidColor(Color.parseColor("#E1E1E1"))
            .intoBackground()
        binding.tvNext.setTextColor(Color.parseColor("#333333"))
        if (createRunGroupInfo?.logo.isNullOrEmpty()
            || createRunGroupInfo?.poster.isNullOrEmpty()
            || createRunGroupInfo?.name.isNullOrEmpty()
            || createRunGroupInfo?.discription.isNullOrEmpty()
            || createRunGroupInfo?.address.isNullOrEmpty()
        ) {
            return
        }
        binding.tvNext.shapeDrawableBuilder
            .setSolidColor(Color.parseColor("#FF2A4D"))
            .intoBackground()
        binding.tvNext.setTextColor(Color.parseColor("#ffffff"))
    }

    /**
     * Checks the same five fields in a fixed order: logo, poster, name, description, address. It
     * toasts only the first missing one. For example, with both the poster and the name missing,
     * only the poster message appears. When all five are present, it logs an event and asks the
     * view model to check the group.
     */
    private fun checkNextBtnData() {
        if (createRunGroupInfo?.logo.isNullOrEmpty()) {
            shortToast("请上传跑团logo")
            return
        }
        if (createRunGroupInfo?.poster.isNullOrEmpty()) {
            shortToast("请上传跑团海报")
            return
        }
        if (createRunGroupInfo?.name.isNullOrEmpty()) {
            shortToast("请输入跑团名称")
            return
        }
        if (createRunGroupInfo?.discription.isNullOrEmpty()) {
            shortToast("请输入跑团简介")
            return
        }
        if (createRunGroupInfo?.address.isNullOrEmpty()) {
            shortToast("请选择跑团地址")
            return
        }
        UMengCollection.uploadEvent(
            "Um_key_DataSettingClick",
            "跑团名称、跑团简介"
        )
        // The answer arrives through the checkRunGroup observer registered in initData.
        createRunGroupInfo?.let { viewModel.checkRunGroup(activity, it) }
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

    override fun getColorTitleBarBg(): Int {
        return R.color.picture_color_transparent
    }

    /**
     * Consumes only IME_ACTION_NEXT, moving focus to nextEditText. Other actions return false, so
     * the default editor handling still runs.
     */
    private fun setupEditTextNavigation(currentEditText: EditText, nextEditText: EditText) {
        currentEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                nextEditText.requestFocus() // 将焦点切换到下一个 EditText
                true
            } else {
                false
            }
        }
    }

    /**
     * Position 0, the first entry R.string.photo, opens the camera; any other position opens the
     * gallery.
     */
    private fun selectAlbumOrCameraDialog() {
        MenuDialog.Builder(this)
            .setList(R.string.photo, R.string.gallery)
            .setListener(object : MenuDialog.OnListener<String> {
                override fun onSelected(dialog: BaseDialog?, position: Int, data: String) {
                    if (0 == position) {
                        openCamera()
                    } else {
                        openAlbum()
                    }
                }
            })
            .show()
    }

    /**
     * Shows the explanation dialog before requesting CAMERA. The dialog is dismissed on any grant,
     * on a denial that can be asked again, or when the user confirms the settings prompt after a
     * permanent denial.
     */
    private fun openCamera() {
        permissionDialog?.setData("相机权限使用说明:\n用于拍照、录制视频等场景\n存储权限使用说明:\n用于照片，文件上传等场景")
        permissionDialog?.show()
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback{
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    permissionDialog?.dismiss()
                    // all is true only when every requested permission was granted; a partial
                    // grant only shows a toast.
                    if (all) performToCamera()
                    else {
                        shortToast(R.string.permission_camera_fail)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // never means the system will not prompt again. A non-cancellable message then
                    // sends the user to the app's permission settings through
                    // startPermissionActivity.
                    if (never) {
                        MessageDialog.Builder(myContext)
                            .setMessage(R.string.permission_camera_fail)
                            .setCancelable(false)
                            .setCancel("")
                            .setListener(object : MessageDialog.OnListener{
                                override fun onConfirm(dialog: BaseDialog?) {
                                    permissionDialog?.dismiss()
                                    XXPermissions.startPermissionActivity(myContext, permissions)
                                }
                            })
                            .show()
                    } else {
                        permissionDialog?.dismiss()
                        shortToast(R.string.permission_camera_fail)
                    }
                }


            })

    }
    /**
     * Uses a 1:1 crop when imageViewType is 0 and 16:9 otherwise. It makes sure the Camera and
     * OutputCamera folders exist under the app's external cache before capturing. The photo is
     * cropped and compressed, then delivered to pictureSelectorCallback.
     */
    private fun performToCamera() {
        if (mPictureSelector == null) mPictureSelector = PictureSelector.create(this)
        val aspectX: Int
        val aspectY: Int
        if (0 == imageViewType) {
            aspectX = 1
            aspectY = 1
        } else {
            aspectX = 16
            aspectY = 9
        }
        val cachePath: String = PathUtils.getExternalAppCachePath()
        var savePath = "$cachePath/Camera"
        FileUtils.createDirs(savePath)
        val audioPath = "$cachePath/OutputCamera"
        FileUtils.createDirs(audioPath)
        mPictureSelector!!.openCamera(PictureMimeType.ofImage())
            .imageEngine(CoilEngine.create())
            .isCompress(true)
            .isEnableCrop(true)
            .showCropFrame(true)
            .compressSavePath(savePath)
            .withAspectRatio(aspectX, aspectY)
            .setOutputCameraPath(audioPath)
            .forResult(pictureSelectorCallback)
    }

    /**
     * Picks the permission set by API level: READ_MEDIA_IMAGES from TIRAMISU (API 33) on, and read
     * plus write external storage below that. Grant and denial are handled the same way as in
     * openCamera.
     */
    private fun openAlbum() {
        permissionDialog?.setData("存储权限使用说明:\n用于照片，文件上传等场景")
        permissionDialog?.show()
        val permissionList =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mutableListOf(
                    Permission.READ_MEDIA_IMAGES
                )
            } else {
                mutableListOf(
                    Permission.READ_EXTERNAL_STORAGE,
                    Permission.WRITE_EXTERNAL_STORAGE
                )
            }
        XXPermissions.with(this)
            .permission(permissionList)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    permissionDialog?.dismiss()
                    if (all) {
                        performToGallery()
                    } else {
                        shortToast("授权失败，请手动授予存储权限")
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) {
                        MessageDialog.Builder(activity)
                            .setMessage("授权失败，请手动授予存储权限")
                            .setCancelable(false)
                            .setCancel("")
                            .setListener(object : MessageDialog.OnListener {
                                override fun onConfirm(dialog: BaseDialog?) {
                                    permissionDialog?.dismiss()
                                    XXPermissions.startPermissionActivity(
                                        activity,
                                        permissions
                                    )
                                }
                            })
                            .show()
                    } else {
                        permissionDialog?.dismiss()
                        ToastUtils.showLong("获取存储权限失败")
                    }
                }
            })
    }
    /**
     * Same crop ratios as performToCamera. The gallery allows a single selection, and compressed
     * output is written under the Gallery folder in the app's external cache.
     */
    private fun performToGallery() {
        if (mPictureSelector == null) mPictureSelector = PictureSelector.create(this)
        val aspectX: Int
        val aspectY: Int
        if (0 == imageViewType) {
            aspectX = 1
            aspectY = 1
        } else {
            aspectX = 16
            aspectY = 9
        }

        val cachePath: String = PathUtils.getExternalAppCachePath()
        val savePath = "$cachePath/Gallery"
        FileUtils.createDirs(savePath)
        mPictureSelector!!.openGallery(PictureMimeType.ofImage())
            .imageEngine(CoilEngine.create())
            .selectionMode( PictureConfig.SINGLE)
            .isCompress(true)
            .isEnableCrop(true)
            .showCropFrame(true)
            .compressSavePath(savePath)
            .withAspectRatio(aspectX, aspectY)
            .forResult(pictureSelectorCallback)
    }
    /**
     * If coarse and fine location are both already granted, it logs the event and opens the picker
     * directly, without the explanation dialog. Otherwise it shows the dialog, requests both
     * permissions, and opens the picker only when both are granted.
     */
    private fun getLocationPermission() {
        if (XXPermissions.isGranted(
                activity,
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION
            )
        ) {
            UMengCollection.addEvent("Um_key_DataSettingClick", "跑团位置")
            selectLocationLauncher.launch(
                Intent(
                    activity,
                    MyLocationActivity::class.java
                )
            )
        } else {
            permissionDialog?.setData("位置权限使用说明：为了发送跑团位置，请允许使用位置权限")
            permissionDialog?.show()
            XXPermissions.with(this)
                .permission(
                    Permission.ACCESS_COARSE_LOCATION,
                    Permission.ACCESS_FINE_LOCATION
                )
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        permissionDialog?.dismiss()
                        if (all) {
                            UMengCollection.addEvent(
                                "Um_key_DataSettingClick",
                                "跑团位置"
                            )
                            selectLocationLauncher.launch(
                                Intent(
                                    activity,
                                    MyLocationActivity::class.java
                                )
                            )
                        } else {
                            shortToast(R.string.common_permission_fail)
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (never) {
                            MessageDialog.Builder(
                                myContext
                            )
                                .setMessage(R.string.common_permission_fail)
                                .setCancelable(false)
                                .setCancel("")
                                .setListener(object : MessageDialog.OnListener {
                                    override fun onConfirm(dialog: BaseDialog?) {
                                        permissionDialog?.dismiss()
                                        XXPermissions.startPermissionActivity(
                                            myContext,
                                            permissions
                                        )
                                    }
                                })
                                .show()
                        } else {
                            permissionDialog?.dismiss()
                            shortToast(R.string.common_permission_fail)
                        }
                    }
                })
        }
    }

}
