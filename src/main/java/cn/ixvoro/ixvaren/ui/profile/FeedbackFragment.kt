/*
 * Lets the user attach up to three photos by camera or gallery, type feedback text, and send both
 * through profileViewModel on save. Tapping the add button opens a bottom chooser dialog. Its
 * camera and gallery listeners show an explanation dialog, request permissions with XXPermissions,
 * and on a full grant open PictureSelector. Results reach pictureSelectorCallback, which appends
 * paths to imageList and mirrors them into the adapter, the counter and the add button's
 * visibility. initView must run before any of these listeners fire, because it creates
 * mPictureSelector, racyApter and permissionDialog.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.Manifest
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentFeedbackBinding
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.PhotoBean
import cn.ixvoro.ixvaren.ui.profile.adapter.PhotoListAdapter
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.toast.shortToast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.entity.LocalMedia

class FeedbackFragment : BaseProfileModifyFragment<FragmentFeedbackBinding>(R.layout.fragment_feedback) {


    companion object{
        private const val TAG = "FeedbackFragment"
    }



    /**
     * Holds only the most recently built chooser dialog, so the camera, gallery and cancel
     * listeners dismiss that one.
     */
    private var dialog: android.app.Dialog? = null                      //底部弹出的dialog
    /**
     * Overwritten for every picked item, so after a batch it holds only the last item's path.
     */
    private lateinit var run: String
    private lateinit var mPictureSelector: PictureSelector
    /**
     * Created on the first picker result. Code that can run before that checks isInitialized. Its
     * indexes must match the adapter's positions so that removal by position stays aligned.
     */
    private lateinit var imageList: ArrayList<PhotoBean>
    var permissionDialog: PermissionNotificationDialog? = null


    private lateinit var racyApter: PhotoListAdapter

    /**
     * 拍照、相册回调
     */
    private val pictureSelectorCallback = object : OnResultCallbackListener<LocalMedia> {

        override fun onResult(result: MutableList<LocalMedia>) {
            // Each result is appended to the photos already picked, so earlier picks are kept.
            if (!::imageList.isInitialized) imageList = arrayListOf()
            result.forEach {
                val imageView = ImageView(context)
                // The first non-null path wins. For example, if androidQToPath and compressPath
                // are null but realPath is set, realPath is stored.
                run = it.androidQToPath ?: it.compressPath ?: it.realPath ?: it.path
                imageList.add(PhotoBean(run))
            }
            // The whole accumulated list is passed, so the adapter shows earlier picks as well as
            // the new batch.
            racyApter.setList(imageList)
            // The counter reflects the total. Picking two photos and then one more shows (3/3).
            binding.tvPhoto.text = "(${imageList.size}/3)"
            // Three is the photo limit, so the add button is hidden once the limit is
            // reached.
            if (imageList.size == 3) {
                binding.imageAddPhoto.visibility = View.GONE
            }

        }

        override fun onCancel() {
        }
    }
    //拍照
    private val mCameraClickListener = View.OnClickListener {
        dialog?.dismiss()
        // The explanation stays visible during the system prompt and is dismissed in each outcome
        // branch below.
        permissionDialog?.setData("相机权限使用说明:\n用于拍照、录制视频等场景\n存储权限使用说明:\n用于照片，文件上传等场景")
        permissionDialog?.show()

        XXPermissions.with(this).permission(
            Manifest.permission.CAMERA
        ).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                permissionDialog?.dismiss()
                // all is false when only some of the requested permissions were granted. The
                // camera opens only on a full grant.
                if (all) {
                    performToCamera()
                } else {
                    R.string.permission_camera_fail.shortToast()
                }
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                // never means the permission is permanently denied. Confirming the message dialog
                // opens the system settings page for those permissions.
                if (never) {
                    MessageDialog.Builder(requireContext())
                        .setMessage(R.string.permission_camera_fail)
                        .setCancelable(false)
                        .setCancel("")
                        .setListener(object : MessageDialog.OnListener {
                            override fun onConfirm(dialog: BaseDialog?) {
                                permissionDialog?.dismiss()
                                // 前往系统设置授权页
                                XXPermissions.startPermissionActivity(
                                    this@FeedbackFragment, permissions
                                )
                            }
                        }).show()
                } else {
                    permissionDialog?.dismiss()
                    R.string.permission_camera_fail.shortToast()
                }
            }
        })
    }

    fun performToGallery() {
        dialog?.dismiss()
        // Only the remaining slots can be selected. With one photo already attached, at most two
        // more can be chosen. With no list yet, up to three can be chosen.
        mPictureSelector.openGallery(PictureMimeType.ofImage())
            .imageEngine(CoilEngine.create())
            .maxSelectNum(3 - if (::imageList.isInitialized) imageList.size else 0)
            .selectionMode(PictureConfig.MULTIPLE)
            .isCompress(true)
            .forResult(pictureSelectorCallback)
    }

    fun performToCamera() {
        // Captures one image with cropping and compression, then feeds it to the same callback as
        // the gallery, so it is appended in the same way.
        mPictureSelector.openCamera(PictureMimeType.ofImage())
            .imageEngine(CoilEngine.create())
            .isCompress(true)
            .isEnableCrop(true)
            .showCropFrame(true)
            .forResult(pictureSelectorCallback)
    }

    //相册
    private val mGalleryClickListener = View.OnClickListener {

        permissionDialog?.setData("存储权限使用说明:\n用于照片，文件上传等场景")
        permissionDialog?.show()


        // On Android 13 (TIRAMISU) and later, image access uses READ_MEDIA_IMAGES. Earlier
        // versions use the external storage read and write permissions.
        val permissions =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                mutableListOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                )
            } else {
                mutableListOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        XXPermissions.with(this)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    permissionDialog?.dismiss()
                    if (all) {
                        performToGallery()
                    } else {
                        shortToast("授权失败，请手动授予存储权限")
                    }

                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // Mirrors the camera flow: permanent denial leads to the settings page, while
                    // a plain denial dismisses the explanation and shows a long toast.
                    if (never) {
                        MessageDialog.Builder(requireContext())
                            .setMessage("授权失败，请手动授予存储权限")
                            .setCancelable(false)
                            .setCancel("")
                            .setListener(object : MessageDialog.OnListener {
                                override fun onConfirm(dialog: BaseDialog?) {
                                    permissionDialog?.dismiss()
                                    // 前往系统设置授权页
                                    XXPermissions.startPermissionActivity(
                                        this@FeedbackFragment,
                                        permissions
                                    )
                                }
                            }).show()
                    } else {
                        permissionDialog?.dismiss()
                        com.dortaza.androidbasic.toast.ToastUtils.showLong("获取存储权限失败")
                    }
                }
            })
    }

    //关闭弹窗
    private val mCancelClickListener = View.OnClickListener {
        dialog?.dismiss()
    }

    /**
     * Inflates the view binding that the base class exposes as binding.
     */
    override fun initBinding(layoutInflater: LayoutInflater): FragmentFeedbackBinding {
        return FragmentFeedbackBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        permissionDialog = PermissionNotificationDialog(requireContext())
        // Created with this fragment so that picker results are delivered back through forResult
        // callbacks.
        mPictureSelector = PictureSelector.create(this)
         binding.titleProblem.setTextMenuEnabled(true)
        binding.imageAddPhoto.setOnClickListener {
            showImageChooseDialog()
        }
         // Lays the attached photos out as a horizontal strip.
         binding.recyclerPhoto.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        racyApter = PhotoListAdapter()
        binding.recyclerPhoto.adapter = racyApter

        racyApter.setOnItemChildClickListener { _, view, position ->
            val item = racyApter.getItem(position)
            // Only the remove button reacts; other child clicks are ignored.
            if (view.id == R.id.bt_remove) {
                racyApter.removeAt(position)
                // Removing the same position from the adapter and imageList keeps them aligned.
                // imageList is initialized here, because items only exist after the callback has
                // created it.
                imageList.removeAt(position)
                binding.tvPhoto.text = "(${imageList.size}/3)"
                // A size of two means the count has just dropped below the limit (3 to 2), so the
                // add button is shown again.
                if (imageList.size == 2) {
                    binding.imageAddPhoto.visibility = View.VISIBLE
                }
            }
        }

        // Saving sends the current photos and text, then shows a toast and closes the screen.
        binding.titleProblem.setTextMenu("保存") {
            // If no photo was ever picked, an empty list is sent along with the typed text.
            profileViewModel.updateRemoteAvatars(if (::imageList.isInitialized) imageList else arrayListOf(), binding.edText.text.toString())
            // The toast and finish run as soon as the update call returns.
            ToastUtils.showShort("反馈成功")
            this.activity?.finish()
        }
        binding.titleProblem.setLeftText("   取消")
        binding.titleProblem.setLeftIcon()

    }

    /**显示图片上传dialog*/
    private fun showImageChooseDialog() {
        // A new dialog is built on every tap and replaces the field's previous value.
        dialog = android.app.Dialog(requireContext(), R.style.DialogTheme)
        val inflate =
            View.inflate(requireContext(), R.layout.picture_choose_dialog_layout, null)
        val camera = inflate.findViewById<TextView>(R.id.camera) //拍照
        camera.setOnClickListener(mCameraClickListener)
        val galley = inflate.findViewById<TextView>(R.id.pic) //相册
        galley.setOnClickListener(mGalleryClickListener)
        val cancel = inflate.findViewById<TextView>(R.id.cancel)//关闭
        cancel.setOnClickListener(mCancelClickListener)
        dialog?.setContentView(inflate)
        val window: Window? = dialog?.window
        //设置弹出位置
        window?.setGravity(Gravity.BOTTOM)
        //设置弹出动画
        window?.setWindowAnimations(R.style.BottomAnimStyle)
        //设置对话框大小
        val params = window?.attributes
        // The width is 95% of the screen width, so a 1080-pixel-wide screen gives 1026. With
        // bottom gravity, y lifts the dialog 30 pixels above the bottom edge.
        params?.width = (resources.displayMetrics.widthPixels * 0.95f).toInt()
        params?.y = 30
        window?.attributes = params
        dialog?.show()
        dialog?.setOnShowListener { }
    }

}
