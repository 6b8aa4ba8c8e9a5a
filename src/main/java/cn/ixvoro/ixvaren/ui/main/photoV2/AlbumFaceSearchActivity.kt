/*
 * Lets the user pick one face and start a face search with it, either by tapping a face in a paged
 * horizontal list loaded through AlbumViewModel or by taking or choosing a photo that is
 * base64-encoded and sent for face detection. The view model answers through two LiveData
 * observers set up in initData. A detection with several faces opens FaceListActivity, while a
 * single face is shown at once. The chosen face's md5, with gameId, gameName, source and the typed
 * number, goes to FaceSearchResultActivity. Both launched screens report back through
 * faceSelectLauncher, and md5Str and source are shared fields that the last path to choose a face
 * overwrites.
 */
package cn.ixvoro.ixvaren.ui.main.photoV2

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityAlbumFaceSearchBinding
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.CommonFaceListEntity
import cn.ixvoro.ixvaren.ui.main.photoV2.adapter.CommonFaceListAdapter
import cn.ixvoro.ixvaren.ui.main.photoV2.viewmodel.AlbumViewModel
import cn.brimetec.chat.kit.third.utils.FileUtils
import coil.load
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.logger.Logger
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlbumFaceSearchActivity : MyActivity<ActivityAlbumFaceSearchBinding>() {


    /**
     * Empty means no face has been chosen yet, and the search button refuses to continue in that
     * case; list taps, single detections and launcher results all overwrite it.
     */
    private var md5Str = ""
    /**
     * Set only by the photo paths (single detection and launcher result); tapping a face in the
     * list does not change it.
     */
    private var base64Str = ""
    /**
     * Passed on as the "source" extra: 2 for a face tapped in the horizontal face list, 1 for a
     * face taken from an uploaded photo.
     */
    private var source = 1

    /**
     * Created in initView and reused by both performToCamera and performToGallery.
     */
    private lateinit var mPictureSelector: PictureSelector
    internal lateinit var viewModel: AlbumViewModel
    internal var permissionDialog: PermissionNotificationDialog? = null
    private var dialog: Dialog? = null

    /**
     * Shown when a picked photo starts processing and dismissed by the faceDetectLiveData observer
     * once detection answers.
     */
    private var waitDialog: BaseDialog? = null

    private lateinit var adapter: CommonFaceListAdapter

    /**
     * Read from the launching intent in initData and only forwarded to FaceSearchResultActivity.
     */
    private var gameId = 0
    private var gameName = ""

    override fun initBind() {
        binding = ActivityAlbumFaceSearchBinding.inflate(inflater)
    }

    /**
     * viewModel and adapter are created here and used by the observers in initData, so they must
     * exist before that method runs.
     */
    override fun initView() {
        viewModel = AlbumViewModel(activity)
        permissionDialog = PermissionNotificationDialog(this)
        mPictureSelector = PictureSelector.create(this)
        adapter = CommonFaceListAdapter()
        // PagerSnapHelper makes the list settle on one item at a time, and each item is a page of
        // up to three faces.
        val snapHelper: SnapHelper = PagerSnapHelper()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        snapHelper.attachToRecyclerView(binding.recyclerView)
        // The item at position is one page from chunked(3), and the tapped view id picks its
        // index: ivFace1 is 0, ivFace2 is 1, ivFace3 is 2. For example, tapping ivFace2 on page
        // [a, b, c] sets md5Str to b's md5.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            binding.ivCamera.visibility = View.GONE
            binding.ivTranslation.visibility = View.VISIBLE
            binding.tvChangeTip.visibility = View.VISIBLE
            val list = adapter.getItem(position) as List<CommonFaceListEntity>
            val imageBase64 = when (view.id) {
                R.id.ivFace1 -> {
                    val item = list[0]
                    md5Str = item.md5.toString()
                    item.image_base64
                }

                R.id.ivFace2 -> {
                    val item = list[1]
                    md5Str = item.md5.toString()
                    item.image_base64
                }

                R.id.ivFace3 -> {
                    val item = list[2]
                    md5Str = item.md5.toString()
                    item.image_base64
                }

                else -> ""
            }
            // md5Str is already set even when the image is empty, but only a non-empty image
            // replaces the shown face and switches source to 2.
            if (!imageBase64.isNullOrEmpty()) {
                val imageBytes = EncodeUtils.base64Decode(imageBase64)
                val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                binding.ivFace.load(bitmap) {
                    placeholder(R.mipmap.touxiang_36)
                    error(R.mipmap.touxiang_36)
                }
                source = 2
            }
        }
        binding.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {//RecyclerView滑动监听
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only once scrolling settles; because items snap page by page, the first
                // visible position is the page number the indicator highlights.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.bannerNumber.changeIndicator(linearLayoutManager.findFirstVisibleItemPosition())//更新指示器滑动
                    // Rebinds every page after each settle.
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        binding.relSelectPhoto.setOnClickListener {
            showImageChooseDialog()
        }

        // Search needs a chosen face, shown by a non-empty md5Str; the game number field is
        // trimmed and sent as "no".
        binding.tvSearch.setOnClickListener {
            if (md5Str.isNotEmpty()) {
                val intent = Intent(activity, FaceSearchResultActivity::class.java)
                intent.putExtra("gameId", gameId)
                intent.putExtra("gameName", gameName)
                intent.putExtra("source", source)
                intent.putExtra("md5", md5Str)
                intent.putExtra("no", binding.etGameNo.text.toString().trim())
                // Started through faceSelectLauncher, so this screen closes if that activity comes
                // back with RESULT_CANCELED.
                faceSelectLauncher.launch(intent)
            } else {
                ToastUtils.showShort("请上传照片")
            }
        }
    }

    override fun initData() {
        super.initData()
        // Falls back to 0 and an empty name when the extras are absent.
        gameId = intent?.getIntExtra("gameId", 0) ?: 0
        gameName = intent?.getStringExtra("gameName") ?: ""
        // The request is sent before the observer is attached; LiveData still hands a value that
        // is already set to an observer attached later.
        viewModel.getCommonFaceList()
        viewModel.commonFaceLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                binding.linBottom.visibility = View.VISIBLE
                //存在多页则显示指示器
                if (it.size > 3) {
                    binding.bannerNumber.visibility = View.VISIBLE
                    binding.bannerNumber.initIndicatorCount((it.size + 2) / 3)
                } else {
                    binding.bannerNumber.visibility = View.INVISIBLE
                }
                adapter.setList(it.chunked(3))
                // Returns to the first page whenever a new list arrives.
                binding.recyclerView.scrollToPosition(0)
            } else {
                binding.linBottom.visibility = View.GONE
            }
        }
        // The wait dialog closes and the face area switches to its chosen state even when no face
        // was found.
        viewModel.faceDetectLiveData.observe(this) {
            waitDialog?.dismiss()
            binding.ivCamera.visibility = View.GONE
            binding.ivTranslation.visibility = View.VISIBLE
            binding.tvChangeTip.visibility = View.VISIBLE
            if (!it.isNullOrEmpty()) {
                // With more than one face the user chooses in FaceListActivity, and the answer
                // comes back through faceSelectLauncher; exactly one face is used here directly
                // with source 1.
                if (it.size > 1) {
                    val intent = Intent(activity, FaceListActivity::class.java)
                    intent.putExtra("faceList", it as Serializable)
                    faceSelectLauncher.launch(intent)
                } else {
                    val model = it.first()
                    source = 1
                    md5Str = model.md5.toString()
                    base64Str = model.image_base64.toString()
                    val imageBytes = EncodeUtils.base64Decode(model.image_base64)
                    val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    binding.ivFace.load(bitmap) {
                        placeholder(R.mipmap.touxiang_36)
                        error(R.mipmap.touxiang_36)
                    }
                }
            } else {
                ToastUtils.showShort("未检测到人脸")
            }

        }
    }

    /**
     * 选择对话框
     */
    private fun showImageChooseDialog() {
        // Each call builds a new Dialog and replaces the reference the click listeners dismiss.
        dialog = Dialog(this, R.style.DialogTheme)
        val inflater = View.inflate(this, R.layout.picture_choose_dialog_layout, null)
        val camera = inflater.findViewById<TextView>(R.id.camera)
        camera.setOnClickListener(mCameraClickListener)
        val pic = inflater.findViewById<TextView>(R.id.pic)
        pic.setOnClickListener(mGalleryClickListener)
        val cancel = inflater.findViewById<TextView>(R.id.cancel)
        cancel.setOnClickListener(mCancelClickListener)
        dialog?.setContentView(inflater)
        val dialogWindow = dialog?.window
        dialogWindow?.setGravity(Gravity.BOTTOM)
        dialogWindow?.setWindowAnimations(R.style.BottomAnimStyle)
        val lp = dialogWindow?.attributes
        // Width is 95% of the screen, so a 1080 px wide screen gives 1026 px; y shifts the
        // bottom-anchored window up by 30 px.
        lp?.width = (resources.displayMetrics.widthPixels * 0.95f).toInt()
        lp?.y = 30
        dialogWindow?.attributes = lp
        dialog?.show()
        dialog?.setOnShowListener {
        }
    }

    /**
     * Closes the chooser and shows the explanation dialog for as long as the permission request is
     * pending; only CAMERA is requested, although the text also describes storage.
     */
    private val mCameraClickListener = View.OnClickListener {
        dialog?.dismiss()
        permissionDialog?.setData("相机权限使用说明:\n用于拍照、录制视频等场景\n存储权限使用说明:\n用于照片，文件上传等场景")
        permissionDialog?.show()
        XXPermissions.with(this)
            // 申请单个权限
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String?>, allGranted: Boolean) {
                    permissionDialog?.dismiss()
                    // A partial grant counts as failure and does not open the camera.
                    if (allGranted) {
                        performToCamera()
                    } else {
                        shortToast(R.string.permission_camera_fail)
                    }
                }

                override fun onDenied(permissions: MutableList<String?>, doNotAskAgain: Boolean) {
                    // When the system will no longer ask, a dialog that cannot be cancelled offers
                    // the app settings screen, and the explanation dialog stays up until the user
                    // confirms.
                    if (doNotAskAgain) {
                        MessageDialog.Builder(activity).setMessage(R.string.permission_camera_fail)
                            .setCancelable(false)
                            .setCancel("")
                            .setListener(object : MessageDialog.OnListener {

                                override fun onConfirm(dialog: BaseDialog) {
                                    permissionDialog?.dismiss()
                                    // 跳转到应用设置界面
                                    XXPermissions.startPermissionActivity(
                                        activity,
                                        permissions
                                    )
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
     * Unlike the camera path, this does not close the chooser here; performToGallery does that
     * after the grant.
     */
    private val mGalleryClickListener = View.OnClickListener {
        permissionDialog?.setData("存储权限使用说明:\n用于照片，文件上传等场景")
        permissionDialog?.show()
        // Android 13 (TIRAMISU) and later uses READ_MEDIA_IMAGES, and older versions ask for
        // external storage read and write.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mutableListOf(Permission.READ_MEDIA_IMAGES)
        } else {
            mutableListOf(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
        }
        XXPermissions.with(this)
            .permission(permission)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String?>, allGranted: Boolean) {
                    permissionDialog?.dismiss()
                    if (allGranted) {
                        performToGallery()
                    } else {
                        shortToast("授权失败，请手动授予存储权限")
                    }
                }

                override fun onDenied(permissions: MutableList<String?>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        MessageDialog.Builder(activity)
                            .setMessage("授权失败，请手动授予存储权限")
                            .setCancelable(false)
                            .setCancel("")
                            .setListener(object : MessageDialog.OnListener {

                                override fun onConfirm(dialog: BaseDialog) {
                                    permissionDialog?.dismiss()
                                    // 跳转到应用设置界面
                                    XXPermissions.startPermissionActivity(
                                        activity,
                                        permissions
                                    )
                                }
                            })
                            .show()
                    } else {
                        permissionDialog?.dismiss()
                        // Uses the base library's toast, a long one, not the shortToast used
                        // elsewhere.
                        com.dortaza.androidbasic.toast.ToastUtils.showLong("获取存储权限失败")
                    }
                }
            })
    }

    private val mCancelClickListener = View.OnClickListener {
        dialog?.dismiss()
    }

    /**
     * Shared by the camera and gallery flows, so whichever photo arrives goes through the same
     * detection request.
     */
    private val pictureSelectorCallback = object :
        OnResultCallbackListener<LocalMedia> {

        override fun onResult(result: MutableList<LocalMedia>) {
            // Shown on the main thread before the IO work starts; it stays open until
            // faceDetectLiveData answers.
            waitDialog = WaitDialog.Builder(activity).show()
            // Only the first result is used; the gallery is opened in single selection mode.
            val media = result[0]
            // Takes the first non-null path, in the order androidQToPath, compressPath, realPath,
            // path.
            val imgPath = media.androidQToPath ?: media.compressPath ?: media.realPath ?: media.path
            //开启协程
            lifecycleScope.launch(Dispatchers.IO) {
                Logger.e("相册路径:", imgPath.toString())
                // The extension after the last dot builds a data URI prefix, so "/x/IMG_1.jpg"
                // gives "data:image/jpg;base64,", and a path with no dot gives
                // "data:image/;base64,".
                val suffix = imgPath!!.lastIndexOf('.')
                var subfix = if (suffix == -1) "" else imgPath!!.substring(suffix + 1)
                val firstStr = "data:image/$subfix;base64,"
                // The whole file is read into memory and encoded on the IO dispatcher so the main
                // thread is not blocked.
                val byte = FileIOUtils.readFile2BytesByStream(imgPath)
                val image = EncodeUtils.base64Encode2String(byte)
                Logger.e("相册返回:", image.toString())
                // Detection is requested from this IO coroutine, and its result reaches the screen
                // only through faceDetectLiveData.
                viewModel.getFaceDetectList("$firstStr$image")
            }
        }

        override fun onCancel() {}
    }

    /**
     * Makes sure both folders under the external app cache exist before the camera writes to them.
     */
    internal fun performToCamera() {
        val cameraPath = "${PathUtils.getExternalAppCachePath()}/Camera"
        FileUtils.createDirs(cameraPath)
        val cameraOutput = "${PathUtils.getExternalAppCachePath()}/OutputCamera"
        FileUtils.createDirs(cameraOutput)

        // Compression and cropping are off, so the captured file goes to detection unchanged.
        mPictureSelector.openCamera(PictureMimeType.ofImage())
            .imageEngine(CoilEngine.create())
            .isCompress(false)
            .isEnableCrop(false)
            .showCropFrame(false)
            .compressSavePath(cameraPath)
            .setOutputCameraPath(cameraOutput)
            .forResult(pictureSelectorCallback)
    }

    internal fun performToGallery() {
        // Closes the chooser that the gallery listener left open.
        dialog?.dismiss()
        val galleryPath = "${PathUtils.getExternalAppCachePath()}/Gallery"
        FileUtils.createDirs(galleryPath)
        mPictureSelector.openGallery(PictureMimeType.ofImage())
            .imageEngine(CoilEngine.create())
            .selectionMode(PictureConfig.SINGLE)
            .isCompress(false)
            .isEnableCrop(false)
            .showCropFrame(false)
            .compressSavePath(galleryPath)
            .forResult(pictureSelectorCallback)
    }

    /**
     * Registered in a property initializer, which runs while the activity is being constructed;
     * the Activity Result API requires registration before the activity is started.
     */
    private val faceSelectLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result!!.resultCode) {
                Activity.RESULT_OK -> {
                    val data = result.data
                    binding.ivCamera.visibility = View.GONE
                    binding.ivTranslation.visibility = View.VISIBLE
                    binding.tvChangeTip.visibility = View.VISIBLE
                    // Any face returned here counts as coming from a photo, so source goes back to
                    // 1 even after a list tap.
                    source = 1
                    // The returned face_md5 and face_base64 extras replace the current choice, and
                    // the image is decoded for display.
                    md5Str = data?.getStringExtra("face_md5").toString()
                    base64Str = data?.getStringExtra("face_base64").toString()
                    val imageBytes = EncodeUtils.base64Decode(base64Str)
                    val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    binding.ivFace.load(bitmap) {
                        placeholder(R.mipmap.touxiang_36)
                        error(R.mipmap.touxiang_36)
                    }
                }

                // A cancelled child closes this screen as well; any other result code is ignored.
                Activity.RESULT_CANCELED -> {
                    finish()
                }
            }
        }
}
