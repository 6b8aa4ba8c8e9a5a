/*
 * Drives a real-name verification screen: the user picks an ID type, enters a name and ID number,
 * and then either scans an identity card (the mainland type) or attaches up to six document photos
 * (other types) before submitting. Picked images pass from the permission prompts to the picture
 * selector and then into one of two result callbacks, which upload them through RealNameViewModel.
 * LiveData observers in initData then write the returned URLs or recognized text back into the
 * adapter and the input fields. The shared fields idType, imageViewType, isNeedUpload and
 * isRepeatAudit decide which picker, callback, validation and submit branch runs, so refreshUiData
 * has to run after idType changes. Submission ends in one of three places: the face-detection
 * screen, a duplicate-check dialog or a direct post.
 */
package cn.ixvoro.ixvaren.ui.match.realName

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.profile.AddIdPhotoAdapter
import cn.ixvoro.ixvaren.databinding.ActivityRealNameBinding
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.dialog.match.ChongFuRenZhengDialog
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.model.user.IdType
import cn.ixvoro.ixvaren.rpc.dto.AccessTokenEntity
import cn.ixvoro.ixvaren.rpc.dto.IdTypeEntity
import cn.ixvoro.ixvaren.rpc.dto.PhotoBean
import cn.ixvoro.ixvaren.rpc.dto.RealNameInfoBean
import cn.ixvoro.ixvaren.rpc.dto.VerifiedIDInfoBean
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.main.match.viewmodel.MatchV2ViewModel
import cn.ixvoro.ixvaren.ui.main.photo.CameraDetectFaceActivity
import cn.ixvoro.ixvaren.ui.main.photo.ImagePreviewActivity
import cn.ixvoro.ixvaren.ui.profile.RealNameListActivity
import cn.ixvoro.ixvaren.ui.profile.viewmodel.RealNameViewModel
import cn.brimetec.chat.kit.third.utils.FileUtils
import coil.load
import com.baidu.idl.face.example.HomeActivity
import com.baidu.idl.face.example.event.FaceVerifyEvent
import com.baidu.idl.face.example.model.RealNameRequestBean
import com.baidu.idl.face.example.network.RealNameApi
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.RegexUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MenuDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.entity.UsersCertificationEntity
import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.Serializable
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import priv.songxusheng.easystorer.EasyStorer

class RealNameActivity : MyActivity<ActivityRealNameBinding>() {

    companion object {
        /**
         * Starts the screen. The three extra keys written here are the ones initData reads back,
         * so renaming only one side makes the value fall back to its default: null info, null
         * types or false. Passing info means an existing record is being edited, which locks the
         * ID type selector.
         */
        fun forward(
            activity: Activity,
            info: RealNameInfoBean? = null,
            addedIdTypes: IntArray? = null,
            isNeedVerifyFace: Boolean = false
        ) {
            activity.startActivity(
                Intent(activity, RealNameActivity::class.java).apply {
                    // The cast selects the Serializable overload of putExtra; a null info is
                    // stored as a null extra.
                    putExtra("RealNameInfo", info as Serializable?)
                    putExtra("AddedIdTypes", addedIdTypes)
                    putExtra("isNeedVerifyFace", isNeedVerifyFace)
                }
            )
        }
    }

    /**
     * Assigned in initView with its factory and read in initData, so initView has to run first or
     * the lateinit access throws.
     */
    private lateinit var viewModel: MatchV2ViewModel

    /**
     * The current ID type value. It selects the picker callback, the crop settings, the validation
     * rule and the submit path. It starts at the mainland type and is replaced once the type list
     * arrives.
     */
    private var idType: Int = IdType.ChineseMainland.type

    /**
     * Set only by refreshUiData: true for every type except mainland, and except Other when no
     * record is being edited. When true, document photos are required and submit shows its loading
     * dialog.
     */
    private var isNeedUpload = false //是否需要上传证件
    /**
     * Becomes true only when the user confirms the repeat dialog. After that, a status 1 check
     * result goes straight to submit, and document photos become required.
     */
    private var isRepeatAudit = false // 是否重复审核
    /**
     * Passed to the face-detection screen. onActivityResult does not compare it, so any OK result
     * closes this screen.
     */
    private val requestCode = 1110
    /**
     * Grid adapter whose list holds uploaded or local photos. While fewer than maxPhoto photos
     * exist, it also holds one trailing empty PhotoBean that acts as the add button.
     */
    private lateinit var addIdPhotoAdapter: AddIdPhotoAdapter
    /**
     * Types offered in the selector, copied from the view model and filtered in initData.
     * showIdTypeDialog reads the chosen type back from this list by menu position.
     */
    private val idTypeList = mutableListOf<IdTypeEntity>()

    /**
     * 最大上传图片数量
     */
    private val maxPhoto = 6
    /**
     * The record being edited, read from the intent; null means a new record is being created.
     */
    private var data: RealNameInfoBean? = null
    /**
     * Which card side the last tap targeted. It is read again when the upload result arrives, so
     * it reflects the most recent tap rather than the side that was actually picked.
     */
    private var imageViewType = 0 //1：正面 2：反面
    /**
     * Uploads both general document photos and identity-card images, and runs card recognition;
     * results come back through the three LiveData observed in initData.
     */
    private val realNameViewModel: RealNameViewModel by viewModels()

    /**
     * 图片选择器回调
     */
    private val pictureSelectorCallback = object : OnResultCallbackListener<LocalMedia> {
        // Shows a wait dialog that the uploadedPhotoLD observer dismisses. Each usable local path
        // is then inserted before the trailing item, so photos keep the order in which they were
        // selected.
        override fun onResult(result: MutableList<LocalMedia>) {
            waitDialog = WaitDialog.Builder(myContext).setMessage("正在上传…").show()
            val list = mutableListOf<String>()
            result.forEach {
                // 依次取第一个可用的图片路径
                val androidQToPath = it.androidQToPath
                    ?: it.compressPath
                    ?: it.realPath
                    ?: it.path
                // Results with no path are skipped: they are neither shown nor uploaded.
                if (androidQToPath.isNotNullOrEmpty()) {
                    list.add(androidQToPath)
                    // Index size - 1 places the photo just ahead of the last item, which is the
                    // add placeholder while there is still room.
                    addIdPhotoAdapter.addData(
                        addIdPhotoAdapter.data.size - 1,
                        PhotoBean(stringImage = androidQToPath)
                    )
                }
            }
            // Only local paths are uploaded; the returned URLs are later matched back to adapter
            // items by this same path string.
            realNameViewModel.uploadIdPhoto(list)
            // Trims the add placeholder once the grid exceeds the limit. Example: four photos plus
            // the placeholder make five items; choosing two more gives seven, and removing the
            // last item leaves six photos and no add button.
            if (addIdPhotoAdapter.itemCount > maxPhoto) {
                addIdPhotoAdapter.removeAt(addIdPhotoAdapter.itemCount - 1)
            }
        }

        override fun onCancel() {

        }
    }

    /**
     * 图片选择器回调(实名的)
     */
    private val pictureSelectorForIdentityCallback = object : OnResultCallbackListener<LocalMedia> {
        // Only the first result is used, because both identity pickers return a single image. The
        // preview loads from the local file right away, before the upload finishes, into the front
        // view when imageViewType is 1 and into the back view otherwise.
        override fun onResult(result: MutableList<LocalMedia>) {
            waitDialog = WaitDialog.Builder(myContext).setMessage("正在上传…").show()
            val localMedia = result[0]
            val list = mutableListOf<String>()
            // 依次取第一个可用的图片路径
            val androidQToPath = localMedia.androidQToPath
                ?: localMedia.compressPath
                ?: localMedia.realPath
                ?: localMedia.path
            list.add(androidQToPath)
            if (imageViewType == 1) {
                binding.ivIdentity1.load(File(androidQToPath))
            } else {
                binding.ivIdentity2.load(File(androidQToPath))
            }
            // When this upload returns, the uploadedIdentityPhotoLD observer triggers card
            // recognition.
            realNameViewModel.uploadIdentityPhoto(list)
        }

        override fun onCancel() {

        }
    }

    override fun initBind() {
        binding = ActivityRealNameBinding.inflate(inflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The view model is built by its factory; the get call with the class argument returns it
        // typed as MatchV2ViewModel.
        viewModel = ViewModelProvider(
            this,
            MatchV2ViewModel.MatchV2Factory()
        ).get<MatchV2ViewModel>(MatchV2ViewModel::class.java)
        // Clicks on these three views arrive in onNoDoubleClick.
        setOnClickListener(binding.btnQueren, binding.ivIdentity1, binding.ivIdentity2)
        binding.recyclerViewPhoto.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerViewPhoto.itemAnimator = null
        addIdPhotoAdapter = AddIdPhotoAdapter()
        // This empty PhotoBean is the add-button item. getAddedPhotoCount ignores it because it
        // has neither a path nor a URL.
        addIdPhotoAdapter.addData(PhotoBean())
        binding.recyclerViewPhoto.adapter = addIdPhotoAdapter
        addIdPhotoAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btnAddPhoto -> {
                    selectAlbumOrCameraDialog()
                }

                R.id.btnRemove -> {
                    // If exactly maxPhoto - 1 photos remain after a removal, the grid was full and
                    // had no placeholder, so one is appended. Example: removing one of six photos
                    // leaves five, and the add button returns. Removing one of five photos (with
                    // the placeholder present) leaves four, and no second placeholder is added.
                    addIdPhotoAdapter.removeAt(position)
                    if (getAddedPhotoCount() == maxPhoto - 1) {
                        addIdPhotoAdapter.addData(PhotoBean())
                    }
                }

                R.id.imgIdPhoto -> {
                    // The preview list drops the placeholder and prefers the local path over the
                    // URL. The tapped adapter position is passed as the start index; this lines up
                    // because items are only ever inserted before the last item or at the front,
                    // so the placeholder stays last.
                    val urls =
                        addIdPhotoAdapter.data.filter {
                            it.stringImage.isNotNullOrEmpty() || it.url.isNotNullOrEmpty()
                        }
                            .map {
                                it.stringImage ?: it.url ?: ""
                            }
                    ImagePreviewActivity.start(
                        myContext,
                        urls.toTypedArray(),
                        position,
                        false
                    )
                }

            }
        }
        // The guard avoids registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Both permission flows reuse this dialog, and each sets its own text before showing it.
        permissionDialog = PermissionNotificationDialog(this)
    }


    /**
     * 弹出按钮选择框
     */
    @SuppressLint("NewApi")
    private fun selectAlbumOrCameraDialog() {
        // Menu index 0 opens the camera and any other index opens the gallery. Either way, the
        // result callback is then chosen from idType, not from which view was tapped.
        MenuDialog.Builder(this)
            .setList(R.string.photo, R.string.gallery)
            .setListener(object : MenuDialog.OnListener<String> {
                override fun onSelected(dialog: BaseDialog?, position: Int, data: String) {
                    if (position == 0) {
                        //拍照
                        openCamera()
                    } else {
                        //相册
                        openAlbum()
                    }
                }

                override fun onCancel(dialog: BaseDialog?) {
                    super.onCancel(dialog)
                }
            })
            .show()
    }

    /**
     * 获得已经添加好图片的数量
     * @return Int
     */
    private fun getAddedPhotoCount(): Int {
        // Counts real photos only: an item counts once it has a local path or an uploaded URL, so
        // the placeholder and other empty items are excluded.
        return addIdPhotoAdapter.data.filter {
            it.stringImage.isNotNullOrEmpty() || it.url.isNotNullOrEmpty()
        }.size
    }

    //打开相机
    private var permissionDialog: PermissionNotificationDialog? = null
    /**
     * Shows the explanation dialog before the system prompt and closes it once permission is
     * granted or refused. A partial grant only shows a toast. A permanent denial shows a message,
     * and its confirm button closes the explanation and opens the system permission page.
     */
    private fun openCamera() {
        permissionDialog?.setData(
            "相机权限使用说明:\n" +
                    "用于拍照、录制视频等场景\n" +
                    "存储权限使用说明:\n" +
                    "用于照片，文件上传等场景"
        )
        permissionDialog?.show()

        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    permissionDialog?.dismiss()
                    if (!all) {
                        shortToast(R.string.permission_camera_fail)
                        return
                    }
                    performToCamera()
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        MessageDialog.Builder(myContext)
                            .setMessage(R.string.permission_camera_fail)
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

                                override fun onCancel(dialog: BaseDialog?) {
                                    super.onCancel(dialog)
                                }
                            }).show()
                    } else {
                        permissionDialog?.dismiss()
                        shortToast(R.string.permission_camera_fail)
                    }
                }
            })
    }

    /**
     * Created on first use by either picker and reused afterwards.
     */
    private var mPictureSelector: PictureSelector? = null

    //启动图片选择框前往拍照
    private fun performToCamera() {
        if (mPictureSelector == null) {
            mPictureSelector = PictureSelector.create(this)
        }

        // Compressed files and raw camera shots go to separate subfolders of the external app
        // cache, and both folders are created before the picker opens.
        val cameraFileDir = PathUtils.getExternalAppCachePath() + "/Camera"
        FileUtils.createDirs(cameraFileDir)

        val outputCameraDir = PathUtils.getExternalAppCachePath() + "/OutputCamera"
        FileUtils.createDirs(outputCameraDir)
        // The mainland type takes a cropped 1920x1080 shot and sends it to the identity callback.
        // Other types take an uncropped photo that goes into the document grid.
        if (idType == IdType.ChineseMainland.type) {
            mPictureSelector!!
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(CoilEngine.create())
                .isCompress(true)
                .isEnableCrop(true)
                .showCropFrame(true) //是否显示裁剪框
                .compressSavePath(cameraFileDir)//压缩图片保持路径
                .cropImageWideHigh(1920, 1080) //裁剪宽高
                .setOutputCameraPath(outputCameraDir) //自定义相机拍照时保存路径
                .forResult(pictureSelectorForIdentityCallback)
        } else {
            mPictureSelector!!
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(CoilEngine.create())
                .isCompress(true)
                .showCropFrame(false) //是否显示裁剪框
                .compressSavePath(cameraFileDir)//压缩图片保持路径
                .setOutputCameraPath(outputCameraDir) //自定义相机拍照时保存路径
                .forResult(pictureSelectorCallback)
        }
    }

    //打开相册
    @SuppressLint("NewApi")
    private fun openAlbum() {
        permissionDialog?.setData("存储权限使用说明:\n用于照片，文件上传等场景")
        permissionDialog?.show()

        val storagePermissions: MutableList<String>
        // API 33 and later request READ_MEDIA_IMAGES; older releases request read and write
        // external storage.
        if (Build.VERSION.SDK_INT >= 33) {
            storagePermissions = mutableListOf()
            storagePermissions.add(Permission.READ_MEDIA_IMAGES)
        } else {
            storagePermissions = mutableListOf()
            storagePermissions.add(Permission.READ_EXTERNAL_STORAGE)
            storagePermissions.add(Permission.WRITE_EXTERNAL_STORAGE)
        }
        // Same grant, denial and settings handling as openCamera, with storage-specific messages.
        XXPermissions.with(this).permission(storagePermissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    permissionDialog?.dismiss()
                    if (!all) {
                        shortToast("授权失败，请手动授予存储权限")
                        return
                    }
                    performToGallery()
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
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

                                override fun onCancel(dialog: BaseDialog?) {
                                    super.onCancel(dialog)
                                }
                            }).show()
                    } else {
                        permissionDialog?.dismiss()
                        ToastUtils.showLong("获取存储权限失败")
                    }
                }
            })
    }

    private fun performToGallery() {
        if (mPictureSelector == null) {
            mPictureSelector = PictureSelector.create(this)
        }

        val galleryDir = PathUtils.getExternalAppCachePath() + "/Gallery"
        FileUtils.createDirs(galleryDir)
        // The mainland type allows a single cropped image, sent to the identity callback. Other
        // types allow multi-select, capped at the remaining slots; for example, with two photos
        // already added, maxSelectNum is 4.
        if (idType == IdType.ChineseMainland.type) {
            mPictureSelector!!
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(CoilEngine.create())
                .selectionMode(PictureConfig.SINGLE)
                .isCompress(true)
                .isEnableCrop(true)
                .showCropFrame(true)
                .compressSavePath(galleryDir)//压缩图片保持路径
                .cropImageWideHigh(1920, 1080) //裁剪宽高
                .forResult(pictureSelectorForIdentityCallback)
        } else {
            mPictureSelector!!
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(CoilEngine.create())
                .maxSelectNum(maxPhoto - getAddedPhotoCount())
                .selectionMode(PictureConfig.MULTIPLE)
                .isCompress(true)
                .compressSavePath(galleryDir)//压缩图片保持路径
                .forResult(pictureSelectorCallback)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()

        // Reads the extras written by forward. On API 33 and later the typed getSerializableExtra
        // overload is used; earlier releases use the untyped one with a safe cast, so a value of
        // the wrong type becomes null.
        val addedIdTypes = intent?.getIntArrayExtra("AddedIdTypes")
        data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra("RealNameInfo", RealNameInfoBean::class.java)
        } else {
            intent?.getSerializableExtra("RealNameInfo") as? RealNameInfoBean
        }

        // The type list arrives asynchronously, and all type-dependent setup below runs inside the
        // observer each time it emits.
        viewModel.getIdTypeList(activity)
        val idTypeData = viewModel.idTypeData
        idTypeData.observe(activity, {
            this.idTypeList.clear()
            this.idTypeList.addAll(it)
            // Removes types the user has already added, except Other and the type of the record
            // being edited. Example: with added types A and B while editing a B record, only A is
            // removed from the selector.
            if (addedIdTypes != null) {
                addedIdTypes.forEach { addedType ->
                    if ((data == null || data?.id_type != addedType) && addedType != IdType.Other.type) {
                        this.idTypeList.removeAll {
                            it.value == addedType
                        }
                    }
                }
            }
            // An edited record keeps its own type; a new record starts on the first type left in
            // the list.
            idType = data?.id_type ?: idTypeList.first().value

            // The label is looked up by value in the filtered list.
            binding.tvIdType.text = idTypeList[idTypeList.indexOfFirst {
                it.value == idType
            }].name
            // The stored name and data.id_num2 are copied in only for non-mainland types. Mainland
            // fields are filled by card recognition or by getVerifiedData.
            if (data != null) {
                if (idType != IdType.ChineseMainland.type) {
                    binding.nameEditText.setText(data?.name)
                    binding.idEditText.setText(data?.id_num2)
                }
            }
            // Applies the visibility and editability rules for the chosen type.
            refreshUiData()
        })
        binding.tvIdType.setOnClickListener {
            showIdTypeDialog()
        }

        // An existing record cannot change type, so the selector is disabled and its icon hidden.
        if (data != null) {
            binding.tvIdType.isEnabled = false
            binding.iconImage.visibility = View.GONE
            binding.idEditText.requestFocus()
        } else {
            binding.nameEditText.requestFocus()
        }
        // Stored image URLs go in front of the placeholder, and the same trim as in the picker
        // callback follows. With six stored images, the grid ends with no add button.
        data?.images?.let {
            addIdPhotoAdapter.addData(0, it.map {
                PhotoBean(url = it)
            })
            if (addIdPhotoAdapter.itemCount > maxPhoto) {
                addIdPhotoAdapter.removeAt(addIdPhotoAdapter.itemCount - 1)
            }
        }
        // Copies each returned URL onto the adapter item whose local path matches; items with no
        // match keep their previous URL. It also closes the picker's wait dialog and hides any
        // error shown.
        realNameViewModel.uploadedPhotoLD.observe(this) { uploadedList ->
            addIdPhotoAdapter.data.forEach {
                val photoBean = uploadedList.find { photoBean ->
                    photoBean.stringImage == it.stringImage
                }
                if (photoBean != null) {
                    it.url = photoBean.url
                }
            }
            waitDialog?.dismiss()
            binding.linerLayoutView.visibility = View.GONE
        }
        // Sends the first returned URL for recognition as "front" or "back", depending on
        // imageViewType at this moment. A null URL is passed on as it is.
        realNameViewModel.uploadedIdentityPhotoLD.observe(this) { uploadedList ->
            binding.linerLayoutView.visibility = View.GONE
            val url = uploadedList.firstOrNull()?.url
            if (imageViewType == 1) {
                realNameViewModel.identityCard(activity, "front", url)
            } else {
                realNameViewModel.identityCard(activity, "back", url)
            }
        }
        // Only front-side recognition fills the name and ID number; for the back side, this
        // observer only closes the wait dialog.
        realNameViewModel.identityPhotoLDInfo.observe(this) { info ->
            if (imageViewType == 1 && info != null) {
                binding.nameEditText.setText(info.real_name)
                binding.idEditText.setText(info.id_number)
            }
            waitDialog?.dismiss()
        }

        // When the caller asked for it, previously verified data is fetched and prefilled.
        val isNeedVerifyFace = intent.getBooleanExtra("isNeedVerifyFace", false)
        if (isNeedVerifyFace) {
            getVerifiedData()
        }
    }

    /**
     * Confirm switches the button into a busy, disabled state. Every early exit in getRealName,
     * and the end of each request it starts, calls uiVisibility to restore it. The two identity
     * views record which side was tapped before opening the source menu.
     */
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnQueren -> {
                binding.btText.text = "正在认证请稍后"
                binding.ingImage.visibility = View.VISIBLE
                binding.btnQueren.isEnabled = false
                getRealName()
            }
            R.id.ivIdentity1 -> {
                imageViewType = 1
                selectAlbumOrCameraDialog()
            }
            R.id.ivIdentity2 -> {
                imageViewType = 2
                selectAlbumOrCameraDialog()
            }
        }
    }


    /**
     * 获取已核验的身份信息并回填
     */
    private fun getVerifiedData() {
        // Loads both card images from the returned URLs and fills the name and ID number. A null
        // response or null data changes nothing, and failures are only logged.
        EasyHttp.post(activity)
            .api(RealNameApi.getVerifiedData())
            .request(object : OnHttpListener<AppResponse<VerifiedIDInfoBean>> {
                override fun onHttpSuccess(result: AppResponse<VerifiedIDInfoBean>?) {
                    if (result != null) {
                        result.data?.apply {
                            binding.ivIdentity1.load(id_card_front)
                            binding.ivIdentity2.load(id_card_back)
                            binding.nameEditText.setText(real_name)
                            binding.idEditText.setText(id_num)
                        }
                    }
                }

                override fun onHttpFail(e: Exception) {
                    e.printStackTrace()
                }
            })
    }

    private fun baiDugetAccessToken() {
        EasyHttp.post(activity).api(MatchApi.getBaiDuAccess_token())
            .request(object : OnHttpListener<AppResponse<AccessTokenEntity>> {
                override fun onHttpSuccess(result: AppResponse<AccessTokenEntity>?) {
                    val token = result?.data?.access_token
                    if (!token.isNullOrEmpty()) {
                        MMKV.defaultMMKV().encode("access_token", token)
                        activity.startActivity(
                            Intent(
                                activity,
                                HomeActivity::class.java
                            ).apply {
                                putExtra("RealNameRequestBean", realNameRequestBean as Parcelable?)
                            }
                        )
                    } else {
                        binding.linerLayoutView.visibility = View.VISIBLE
                        binding.errorText.text = "第三方认证系统不稳定，请稍后再试"
                    }
                }

                override fun onHttpFail(e: Exception) {
                    e.printStackTrace()
                    binding.linerLayoutView.visibility = View.VISIBLE
                    binding.errorText.text = "第三方认证系统不稳定，请稍后再试"
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                    uiVisibility()
                }
            })
    }

    /**
     * 实名认证
     */
    private var realNameRequestBean: RealNameRequestBean? = null

    /**
     * Validates in order and stops at the first failure, showing the message in linerLayoutView
     * and restoring the button. The checks are: blank name, blank ID number, the type rule (the
     * mainland type must pass the 18-digit ID-card check, other types need at least four
     * characters), and then the photos when uploads are required. When all checks pass, it builds
     * realNameRequestBean, which submit relies on, and branches on type.
     */
    @SuppressLint("SetTextI18n")
    private fun getRealName() {
        binding.linerLayoutView.visibility = View.GONE
        // 姓名
        val trim = binding.nameEditText.text.toString()
        if (trim.isBlank()) {
            binding.linerLayoutView.visibility = View.VISIBLE
            binding.errorText.text = "请输入姓名"
            uiVisibility()
            binding.nameEditText.requestFocus()
            return
        }
        //证件号码
        val idNumber = binding.idEditText.text.toString()
        if (idNumber.isBlank()) {
            binding.linerLayoutView.visibility = View.VISIBLE
            binding.errorText.text = "请输入证件号码"
            uiVisibility()
            binding.idEditText.requestFocus()
            return
        }
        // id
        val id = data?.id ?: 0
        if (idType == IdType.ChineseMainland.type && !RegexUtils.isIDCard18(idNumber)) {
            binding.linerLayoutView.visibility = View.VISIBLE
            binding.errorText.text = "证件号码填写有误，请重新上传身份证"
            uiVisibility()
            binding.idEditText.requestFocus()
            binding.idEditText.setSelection(binding.idEditText.length())
        } else if (idType != IdType.ChineseMainland.type && idNumber.length < 4) {
            binding.linerLayoutView.visibility = View.VISIBLE
            binding.errorText.text = "证件号码填写有误，请检查修改后提交"
            uiVisibility()
            binding.idEditText.requestFocus()
            binding.idEditText.setSelection(binding.idEditText.length())
        } else if ((isNeedUpload || isRepeatAudit) && getAddedPhotoCount() == 0) {
            binding.linerLayoutView.visibility = View.VISIBLE
            binding.errorText.text = "请上传证件原件"
            uiVisibility()
        } else {
            val photos = addIdPhotoAdapter.data
            if (isNeedUpload || isRepeatAudit) {
                if (photos.isEmpty()) {
                    binding.linerLayoutView.visibility = View.VISIBLE
                    binding.errorText.text = "证件原件未上传成功，请删除后重新上传"
                    uiVisibility()
                    return
                }
                // Passes when at least one photo has a URL; only photos with a URL are included in
                // the request.
                val isAllUploaded = photos.any {
                    it.url.isNotNullOrEmpty()
                }
                if (!isAllUploaded) {
                    binding.linerLayoutView.visibility = View.VISIBLE
                    binding.errorText.text = "证件原件未上传成功，请删除后重新上传"
                    uiVisibility()
                    return
                }
            }
            // Photo URLs are joined with commas; for example, uploaded photos a and b become
            // "a,b". Photos that still have no URL are left out.
            realNameRequestBean = RealNameRequestBean(
                id,
                idType,
                idNumber,
                trim,
                photos.filter {
                    it.url.isNotNullOrEmpty()
                }.map {
                    it.url ?: ""
                }.joinToString(",")
            )
            // The mainland type goes to face detection and restores the button first. When the
            // detection screen returns an OK result, onActivityResult finishes this screen.
            if (idType == IdType.ChineseMainland.type) {
                uiVisibility()
                // 跳转到人脸检测页面。
                CameraDetectFaceActivity.forward(activity, "realName", requestCode)
            } else {
                // Other types are checked on the server first. Status 1 opens the repeat dialog
                // unless the user has already confirmed it; any other status, or a missing status
                // field, submits directly. A null data body shows an error toast and submits
                // nothing.
                EasyHttp.post(activity).api(MatchApi.checkIdNum(idType, idNumber))
                    .request(object :
                        HttpCallbackProxy<AppResponse<JSONObject>>(onHttpListener) {
                        override fun onHttpSuccess(result: AppResponse<JSONObject>) {
                            super.onHttpSuccess(result)
                            val data = result.data
                            if (data != null) {
                                if (data.has("status")) {
                                    if (data.getInt("status") == 1) {
                                        if (!isRepeatAudit) {
                                            diaLog()
                                        } else {
                                            submit()
                                        }
                                    } else {
                                        submit()
                                    }
                                } else {
                                    submit()
                                }
                            } else {
                                toast(R.string.http_response_error)
                            }
                        }

                        override fun onHttpFail(e: Exception) {
                            super.onHttpFail(e)
                            binding.linerLayoutView.visibility = View.VISIBLE
                            // The raw exception text is shown, and onHttpEnd then restores the
                            // button.
                            binding.errorText.text = e.toString()
                        }

                        override fun onHttpEnd(call: Call) {
                            super.onHttpEnd(call)
                            uiVisibility()
                        }
                    })
            }
        }
    }

    /**
     * 提交申请
     */
    private fun submit() {
        // Relies on realNameRequestBean, which getRealName sets before any path that leads here.
        // The loading dialog is shown and hidden only when isNeedUpload is true. On success, it
        // stores the submitted flag, opens the record list unless it is already in the back stack,
        // and closes this screen.
        EasyHttp.post(this)
            .api(RealNameApi.postRealNameInfo(realNameRequestBean!!))
            .request(object : OnHttpListener<AppResponse<UsersCertificationEntity?>> {
                override fun onHttpStart(call: Call) {
                    super.onHttpStart(call)
                    if (isNeedUpload) {
                        showDialog()
                    }
                }

                override fun onHttpSuccess(result: AppResponse<UsersCertificationEntity?>) {
                    EasyStorer.put("isRealNameSubmitted", true)
                    shortToast("提交成功")
                    if (!ActivityUtils.isActivityExistsInStack(RealNameListActivity::class.java)) {
                        ActivityUtils.startActivity(RealNameListActivity::class.java)
                    }
                    finish()
                }


                override fun onHttpFail(e: Exception) {
                    binding.linerLayoutView.visibility = View.VISIBLE
                    binding.errorText.text = e.toString()
                    uiVisibility()
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                    if (isNeedUpload) {
                        hideDialog()
                    }
                }
            })
    }

    private var waitDialog: BaseDialog? = null

    /**
     * 恢复认证按钮状态
     */
    private fun uiVisibility() {
        // Restores the confirm button's idle text, hides the spinner and re-enables the button.
        binding.btText.text = "开始实名认证"
        binding.ingImage.visibility = View.GONE
        binding.btnQueren.isEnabled = true
    }

    //数据重复提示
    @SuppressLint("SetTextI18n")
    private fun diaLog() {
        // Confirming sets isRepeatAudit and reveals the photo upload area, so the user must attach
        // documents and tap confirm again. Dismissing the dialog closes the screen.
        ChongFuRenZhengDialog(this).setGravity(Gravity.CENTER).setCancelable(false).setListener(
            object : ChongFuRenZhengDialog.OnSelectListener {
                override fun onSubmitClicked(dialog: ChongFuRenZhengDialog) {
                    dialog.dismiss()
                    uiVisibility()
                    //提交
                    isRepeatAudit = true
                    binding.twoView.visibility = View.VISIBLE
                    binding.linearUploadPhoto.visibility = View.VISIBLE
                }
            }, object: ChongFuRenZhengDialog.OnDismissListener {
                override fun onDismiss(dialog: ChongFuRenZhengDialog) {
                    dialog.dismiss()
                    uiVisibility()
                    //取消
                    finish()
                }
            }).show()
    }

    /**
     * 选择证件类型
     */
    private fun showIdTypeDialog() {
        // The tapped position is read back from idTypeList to set idType, then the label and
        // layout are refreshed for the new type.
        MenuDialog.Builder(activity)
            .setTitle("选择证件类型")
            .setList(idTypeList.mapNotNull { it.name }.toMutableList())
            .setListener(object : MenuDialog.OnListener<String> {
                override fun onSelected(dialog: BaseDialog?, position: Int, data: String) {
                    idType = idTypeList[position].value
                    binding.tvIdType.text = data
                    refreshUiData()
                }

                override fun onCancel(dialog: BaseDialog?) {
                }
            }).show()
    }

    /**
     * 刷新UI视图
     */
    private fun refreshUiData() {
        // There are three layouts. The mainland type hides uploads and locks the fields, which are
        // filled by card recognition. Other without a record being edited hides uploads but leaves
        // the fields editable. Every remaining case shows the upload area and sets isNeedUpload.
        // The note is hidden only for Other.
        if (idType == IdType.ChineseMainland.type || (idType == IdType.Other.type && data == null)) {
            binding.twoView.visibility = View.GONE
            binding.linearUploadPhoto.visibility = View.GONE

            isNeedUpload = false

            if (idType == IdType.ChineseMainland.type) {
                //中国大陆证件显示说明
                binding.linChineseMainland.visibility = View.VISIBLE
                //不可编辑
                binding.nameEditText.isEnabled = false
                binding.idEditText.isEnabled = false
                binding.nameEditText.hint = ""
                binding.idEditText.hint = ""
            } else {
                binding.linChineseMainland.visibility = View.GONE
                binding.nameEditText.isEnabled = true
                binding.idEditText.isEnabled = true
                binding.nameEditText.hint = "请输入"
                binding.idEditText.hint = "请输入"
            }
        } else {
            binding.twoView.visibility = View.VISIBLE
            binding.linearUploadPhoto.visibility = View.VISIBLE
            binding.linChineseMainland.visibility = View.GONE
            isNeedUpload = true
            binding.nameEditText.isEnabled = true
            binding.idEditText.isEnabled = true
            binding.nameEditText.hint = "请输入"
            binding.idEditText.hint = "请输入"
        }
        if (idType == IdType.Other.type) {
            binding.linearNote.visibility = View.GONE
        } else {
            binding.linearNote.visibility = View.VISIBLE
        }
    }


    // 接收人脸核验结果事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getFaceVerifyEvent(faceVerifyEvent: FaceVerifyEvent) {
        // A failed verification event is ignored and the screen stays open.
        if (faceVerifyEvent.isSuccess) {
            if (!ActivityUtils.isActivityExistsInStack(RealNameListActivity::class.java)) {
                ActivityUtils.startActivity(RealNameListActivity::class.java)
            }
            finish()
        }
    }


    // 当页面销毁时记得解绑， 防止出现泄漏
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register call in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any OK result closes the screen, whatever the request code; the face-detection screen is the
     * one started here with a request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
}
