/*
 * Lets the user attach up to nine photos and a text to a notice for one game, then submits them
 * through ProfileViewModel.addMatchNotice and closes the screen on success. imageList feeds the
 * grid adapter and holds one PhotoBean per LocalMedia in localMediaList, in the same order.
 * Whenever fewer than nine are selected, it also ends with a PhotoBean(null) add slot. Tapping
 * that slot opens a bottom chooser, and performToCamera or performToGallery then opens
 * PictureSelector, whose result goes to pictureSelectorCallback to rebuild both lists. Gallery
 * results replace the selection, camera results are appended, and the fromCamera flag set just
 * before opening decides which.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMatchManageSendNoticeBinding
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.AvatarModifyManager
import cn.ixvoro.ixvaren.rpc.dto.PhotoBean
import cn.ixvoro.ixvaren.ui.profile.adapter.NoticePhotoListAdapter
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.brimetec.chat.kit.third.utils.FileUtils

import com.blankj.utilcode.util.PathUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.toast.ToastUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class MatchManageSendNoticeActivity : MyActivity<ActivityMatchManageSendNoticeBinding>() {
    private lateinit var profileViewModel: ProfileViewModel
    /**
     * Replaced in initView by the gameId extra that forward puts in, and sent along with the
     * notice.
     */
    private var gameId = "0"


    private var dialog: Dialog? = null
    private var waitDialog: BaseDialog? = null
    var permissionDialog: PermissionNotificationDialog? = null
    /**
     * Index i here and in localMediaList refer to the same photo; the trailing add slot exists
     * only while fewer than nine are selected.
     */
    private lateinit var imageList: ArrayList<PhotoBean>

    /**
     * 已选中的图片集合
     */
    private lateinit var localMediaList: ArrayList<LocalMedia>
    /**
     * Set just before PictureSelector opens; pictureSelectorCallback reads it to choose between
     * appending and replacing.
     */
    private var fromCamera = false

    private lateinit var racyApter: NoticePhotoListAdapter
    private lateinit var mPictureSelector: PictureSelector
    override fun initBind() {
        binding = ActivityMatchManageSendNoticeBinding.inflate(inflater)
    }

    override fun initView() {
        profileViewModel = ProfileViewModel(CustomApp.sInstance)
        permissionDialog = PermissionNotificationDialog(this)
        mPictureSelector = PictureSelector.create(this@MatchManageSendNoticeActivity)

        imageList = arrayListOf()
        localMediaList = arrayListOf()

        intent?.let {
            gameId = it.getStringExtra("gameId").toString()
        }
        val manager = GridLayoutManager(this, 3)
        binding.recyclerPhoto.layoutManager = manager
        racyApter = NoticePhotoListAdapter()
        binding.recyclerPhoto.adapter = racyApter
        // Starts with only the add slot, so tapping position 0 first opens the chooser.
        imageList.add(0, PhotoBean(null))

        racyApter.setList(imageList)
        racyApter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.bt_remove -> {
                    // The same position is removed from the adapter, imageList and localMediaList
                    // so their indexes stay aligned.
                    racyApter.removeAt(position)
                    imageList.removeAt(position)
                    localMediaList.removeAt(position)
                    // Eight left means the list was full and had no add slot, so one is put back
                    // at the end, index 8.
                    if (localMediaList.size == 8) {
                        imageList.add(8, PhotoBean(null))
                        racyApter.setList(imageList)
                    }
                }

            }
        }
        racyApter.setOnItemClickListener { adapter, view, position ->
            if (localMediaList.size == 9) {
                // Filtering drops the empty add slot; since it is always last, position still
                // points at the same photo in showList.
                val showList = racyApter.data.filter {
                    it.stringImage.isNotNullOrEmpty() || it.url.isNotNullOrEmpty()
                }.map {
                    it.stringImage ?: it.url ?: ""
                }//取出stringImage或url不为空的图片路径
                NoticeImgPreviewActivity.start(this, showList.toTypedArray(), position)
            } else {
                // While fewer than nine are selected, the last position is the add slot.
                if (position == imageList.size - 1) {
                    showImageChooseDialog()
                } else {
                    val showList = racyApter.data.filter {
                        it.stringImage.isNotNullOrEmpty() || it.url.isNotNullOrEmpty()
                    }.map {
                        it.stringImage ?: it.url ?: ""
                    }
                    NoticeImgPreviewActivity.start(this, showList.toTypedArray(), position)
                }
            }
        }

        binding.tvSure.setOnClickListener {
            // Dismissed by the manageNoticeResultLiveData observer below on both success and
            // error.
            waitDialog = WaitDialog.Builder(myContext).setMessage("正在上传…").show()
            // Only entries with a path are sent, which leaves out the add slot.
            profileViewModel.addMatchNotice(
                imageList.filter { it.stringImage.isNotNullOrEmpty() || it.url.isNotNullOrEmpty() }
                    .toMutableList(), binding.edText.text.toString(), gameId
            )
        }
        // Success shows a toast and finishes the activity; Error shows its message and leaves the
        // screen open with the current photos and text.
        profileViewModel.manageNoticeResultLiveData.observe(this) { result ->
            waitDialog?.dismiss()
            if (result is AvatarModifyManager.UploadResult.Success) {
                ToastUtils.showToast("发布成功")
                finish()
            } else if (result is AvatarModifyManager.UploadResult.Error) {
                waitDialog?.dismiss()
                ToastUtils.showToast(result.result)
            }

        }
    }

    /**
     * Only reachable from the add slot, so it opens only while fewer than nine photos are
     * selected.
     */
    private fun showImageChooseDialog() {
        dialog = Dialog(this, R.style.DialogTheme)
        val inflate = View.inflate(this, R.layout.picture_choose_dialog_layout, null)
        inflate.findViewById<TextView>(R.id.camera).setOnClickListener(mCameraClickListener)
        inflate.findViewById<TextView>(R.id.pic).setOnClickListener(mGalleryClickListener)
        inflate.findViewById<TextView>(R.id.cancel).setOnClickListener(mCancelClickListener)
        dialog?.setContentView(inflate)

        val window = dialog?.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomAnimStyle)
        val lp = window?.attributes
        // The width is 95% of the screen, e.g. 1080 px gives 1026 px. With BOTTOM gravity, y lifts
        // the dialog 30 px above the bottom edge.
        lp?.width = (resources.displayMetrics.widthPixels * 0.95f).toInt()
        lp?.y = 30
        window?.attributes = lp
        dialog?.show()
        dialog?.setOnShowListener {

        }
    }

    private val mCameraClickListener = View.OnClickListener {
        // The chooser closes before the permission explanation and request appear.
        dialog?.dismiss()
        //申请相机权限
        permissionDialog?.setData("相机权限使用说明:\n用于拍照、录制视频等场景\n存储权限使用说明:\n用于照片，文件上传等场景")
        permissionDialog?.show()
        // The grant or denial is handled by NoticeCameraPermissionCallback.
        XXPermissions.with(this@MatchManageSendNoticeActivity).permission(Permission.CAMERA)
            .request(NoticeCameraPermissionCallback(this@MatchManageSendNoticeActivity))
    }
    /**
     * The chooser is not dismissed here; performToGallery dismisses it later.
     */
    private val mGalleryClickListener = View.OnClickListener {
        permissionDialog?.setData("存储权限使用说明:\n用于照片，文件上传等场景")
        permissionDialog?.show()
        // API 33 and above uses READ_MEDIA_IMAGES; older versions ask for read and write external
        // storage.
        val permissions = if (Build.VERSION.SDK_INT >= 33) {
            mutableListOf("android.permission.READ_MEDIA_IMAGES")
        } else {
            mutableListOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        }
        XXPermissions.with(this@MatchManageSendNoticeActivity).permission(permissions)
            .request(NoticeGalleryPermissionCallback(this@MatchManageSendNoticeActivity))
    }
    private val mCancelClickListener = View.OnClickListener {
        dialog?.dismiss()
    }

    /**
     * Creates the compression and raw-output folders under the app's external cache before the
     * camera opens.
     */
    fun performToCamera() {
        val cameraPath = PathUtils.getExternalAppCachePath() + "/Camera"
        FileUtils.createDirs(cameraPath)

        val outputCameraPath = PathUtils.getExternalAppCachePath() + "/OutputCamera"
        FileUtils.createDirs(outputCameraPath)

        // The result goes to the same callback as the gallery, which adds it to the current selection.
        fromCamera = true
        // Compressed images are saved in Camera and the raw shot goes to OutputCamera; the result
        // reaches pictureSelectorCallback.
        mPictureSelector.openCamera(PictureMimeType.ofImage())
            .imageEngine(CoilEngine.create()).isCompress(true).showCropFrame(false)
            .compressSavePath(cameraPath)
            .setOutputCameraPath(outputCameraPath)
            .forResult(pictureSelectorCallback)
    }


    /**
     * fromCamera is false, so the result replaces the selection. selectionData preselects the
     * current media, so chosen photos stay unless deselected, and maxSelectNum caps the total at
     * nine.
     */
    fun performToGallery() {
        dialog?.dismiss()
        fromCamera = false
        val galleryPath = PathUtils.getExternalAppCachePath() + "/Gallery"
        FileUtils.createDirs(galleryPath)
        mPictureSelector.openGallery(PictureMimeType.ofImage()).imageEngine(CoilEngine.create())
            .maxSelectNum(9).selectionMode(PictureConfig.MULTIPLE)
            .isCompress(true)
            .selectionData(localMediaList)
            .compressSavePath(galleryPath)

            .forResult(pictureSelectorCallback)
    }


    /**
     * Both branches rebuild imageList from localMediaList, so adapter order always follows the
     * media order.
     */
    private val pictureSelectorCallback = (object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: MutableList<LocalMedia>) {
            // Both lists are rebuilt; a camera result is added to the current selection.
            imageList.clear()
            // Example: three selected plus one camera shot gives four media, so four photos and an
            // add slot. A gallery result becomes the whole selection.
            localMediaList = if (fromCamera) ArrayList(localMediaList + result) else result as ArrayList<LocalMedia>
            localMediaList.forEach {
                // Takes the first non-null of androidQToPath, compressPath, realPath and path.
                val imgUrl = if (it.androidQToPath != null) {
                    it.androidQToPath
                } else if (it.compressPath != null) {
                    it.compressPath
                } else if (it.realPath != null) {
                    it.realPath
                } else {
                    it.path
                }
                imageList.add(PhotoBean(imgUrl))
            }
            // At nine photos no add slot is added, which is what makes the item click handler
            // treat every position as a preview.
            if (localMediaList.size < 9) {
                imageList.add(PhotoBean(null))
            }
            racyApter.setList(imageList)
        }

        override fun onCancel() {

        }
    })

    companion object {
        // Starts the screen with gameId as the "gameId" extra that initView reads.
        fun forward(activity: Activity, gameId: String) {
            val intent = Intent(activity, MatchManageSendNoticeActivity::class.java)
            intent.putExtra("gameId", gameId)
            activity.startActivity(intent)
        }
    }

}
