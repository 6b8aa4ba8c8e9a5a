/*
 * Shows and edits the signed-in user's profile: it binds the profile view model's LiveData to the
 * screen and sends taps to navigation actions, activities, a bottom sheet for choosing a photo, or
 * a dropdown hint. Choosing an avatar asks for camera or storage permission, shows an explanation
 * dialog while the request runs, and opens the picture selector. The selected file is then shown
 * at once and handed to the view model for upload. Observers also cache the remark, ITRA id and
 * name parts, because the editing activity receives these values as arguments.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.navigation.Navigation

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentProfileDetailBinding
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.ui.login.WXLoginHelper
import cn.ixvoro.ixvaren.ui.main.photo.PhotoDetectPortraitActivity

import coil.load

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.androidbasic.widget.drawable.ArrowDrawable
import com.dortaza.logger.Logger
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.xtoast.XToast
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import java.io.File

class ProfileDetailFragment : BaseProfileModifyFragment<FragmentProfileDetailBinding>(R.layout.fragment_profile_detail) {

    /**
     * Scoped to this fragment by viewModels, so it lives as long as the fragment; it must be
     * initialised in initView before a bind tap calls sendLoginRequest.
     */
    private val wxLoginHelper by viewModels<WXLoginHelper>()

    /**
     * Receives the result of both the camera and the gallery flows, since both selector chains end
     * in forResult with this listener; a cancel does nothing.
     */
    private val pictureSelectorCallback = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: MutableList<LocalMedia>) {

            // Only the first item is read, matching SINGLE selection mode on the gallery path.
            result[0].apply {
                Logger.i(TAG, "压缩::$compressPath")
                Logger.i(TAG, "原图::$path")
                Logger.i(TAG, "裁剪::$cutPath")
                Logger.i(TAG, "是否开启原图::$isOriginal")
                Logger.i(TAG, "原图路径::$originalPath")
                Logger.i(TAG, "Android Q 特有Path::$androidQToPath")
                // The first non-null path wins. For example, with androidQToPath null and
                // compressPath set, the compressed file is used even if realPath also exists.
                val pathFinal = androidQToPath ?: compressPath ?: realPath ?: path
                Logger.i(TAG, "final path::  $pathFinal")
                // The local file is loaded before the upload so the new avatar appears without
                // waiting for the server.
                binding.avatarView.run {
                    load(File(pathFinal))
                }
                profileViewModel.updateRemoteAvatar(pathFinal!!)
            }
        }

        override fun onCancel() {
        }

    }
    /**
     * Created in initView; both perform methods use it, so they must not run before onViewCreated.
     */
    private lateinit var mPictureSelector: PictureSelector

    /**
     * These four values are filled by the observers in subscribeUI and stay null until their
     * LiveData emits; each forward call passes all of them.
     */
    private var itra: String? = null
    private var name: String? = null
    private var surname: String? = null
    private var shuoShuo: String? = null
    private var xToast: XToast<*>? = null
    override fun initBinding(layoutInflater: LayoutInflater): FragmentProfileDetailBinding {
        return FragmentProfileDetailBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so the views, dialog and selector are ready before any observer
        // fires.
        initView()
        subscribeUI()
    }


    private fun initView() {
        // The permission listeners reach this dialog only through safe calls, so if it were never
        // created they would just skip showing it.
        permissionDialog = PermissionNotificationDialog(requireContext())
        mPictureSelector = PictureSelector.create(this)
        setNavigationView {
            activity?.finish()
        }
        wxLoginHelper.init()
        // These views are registered with the base class's no-double-click dispatch, which
        // onNoDoubleClick handles by id.
        setOnClickListener(
            binding.menuPhone,
            binding.menuFaceDetect,
            binding.llWeiXinBind,
            binding.itraTitle,
            binding.paoZheSayText,
            binding.avatarView,
        )

        binding.btnModifyAvatar.setOnClickListener {
            showImageChooseDialog()
        }
        binding.menuNickName.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.action_profileDetailFragment_to_nickNameModifyFragment
            )
        )

        binding.menuId.setOnClickListener {
            shortToast(R.string.info_id_modify_not_support)
        }
        binding.menuGender.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.action_profileDetailFragment_to_genderModifyFragment
            )
        )
        binding.menuHeight.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.action_profileDetailFragment_to_heightModifyFragment
            )
        )
        binding.menuWeight.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.action_profileDetailFragment_to_weightModifyFragment
            )
        )

        binding.menuArea.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.action_profileDetailFragment_to_countryChooseFragment
            )
        )
        binding.englishNameTextView.setOnClickListener {
            // All three text views open the same activity with every cached value; only the
            // integer selector (1, 2 or 3) differs.
            EnglishNameOrITRAOrPaoZheSayActivity.forward(
                activity,
                1,
                shuoShuo,
                itra,
                name,
                surname,
            )
        }
        binding.itraIdTextView.setOnClickListener {
            EnglishNameOrITRAOrPaoZheSayActivity.forward(
                activity,
                2,
                shuoShuo,
                itra,
                name,
                surname,
            )
        }
        binding.paoZheSayText.setOnClickListener {
            EnglishNameOrITRAOrPaoZheSayActivity.forward(activity, 3, shuoShuo, itra, name, surname)
        }

        // A navigation listener is set here on avatarView, which was also passed to the base
        // setOnClickListener above.
        binding.avatarView.setOnClickListener(
            Navigation.createNavigateOnClickListener(
                R.id.action_profileDetailFragment_to_avatarModifyFragment
            )
        )
        binding.llWeiXinBind.setOnClickListener {
            wxLoginHelper.sendLoginRequest()
        }
    }

    override fun initData() {
        super.initData()
        // Requests the face photo after the base class finishes its own data setup.
        profileViewModel.getMyFacePhoto()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than once, so the remark is fetched again whenever the
        // fragment returns to the foreground.
        profileViewModel.getShuoShuo(null, this)
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        // Only three ids are handled; any other registered view does nothing here.
        when (v.id) {
            R.id.menu_phone -> {
                startActivity(Intent(activity, CurPhoneActivity::class.java))
            }

            R.id.menuFaceDetect -> startActivity(
                Intent(
                    context,
                    PhotoDetectPortraitActivity::class.java
                )
            )

            R.id.itraTitle -> {
                popoWindow()
            }
        }
    }

    /**
     * Confirming the dialog opens the gallery directly; because cancel is disabled, the user must
     * confirm to close it.
     */
    private fun getDialog(str: String) {
        MessageDialog.Builder(requireContext())
            .setMessage(str)
            .setCancelable(false)
            .setConfirm("知道了")
            .setCancel("")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    performToGallery()
                    dialog?.dismiss()
                }
            })
            .show()
    }

    private var dialog: Dialog? = null
    /**
     * Dismisses the bottom sheet first, then opens a single-image gallery with compression and a
     * fixed 1:1 crop, rotation off and scaling on.
     */
    internal fun performToGallery() {
        dialog?.dismiss()
        mPictureSelector
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(CoilEngine.create())
            .selectionMode(PictureConfig.SINGLE)
            .isCompress(true)
            .withAspectRatio(1, 1)
            .rotateEnabled(false)
            .scaleEnabled(true)
            .isEnableCrop(true)
            .showCropFrame(true)
            .forResult(pictureSelectorCallback)
    }

    /**
     * Same compression and crop frame as the gallery, but with no aspect ratio or selection mode
     * set on this chain.
     */
    internal fun performToCamera() {

        mPictureSelector
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(CoilEngine.create())
            .isCompress(true)
            .isEnableCrop(true)
            .showCropFrame(true)
            .forResult(pictureSelectorCallback)
    }

    /**
     * The bottom sheet is closed and the explanation dialog stays on screen while the system
     * request is pending; every outcome path dismisses it.
     */
    private val mCameraClickListener = View.OnClickListener {
        dialog?.dismiss()
        permissionDialog?.setData("相机权限使用说明:\n用于拍照、录制视频等场景\n存储权限使用说明:\n用于照片，文件上传等场景")
        permissionDialog?.show()
        XXPermissions.with(this@ProfileDetailFragment)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    permissionDialog?.dismiss()
                    // all is false when only part of the requested list was granted, and that case
                    // is treated as a failure.
                    if (all) {
                        performToCamera()
                    } else {
                        shortToast(R.string.permission_camera_fail)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // never means the system will no longer prompt, so the only way forward is the
                    // app's settings page, opened on confirm.
                    if (never) {
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        MessageDialog.Builder(requireContext())
                            .setMessage(R.string.permission_camera_fail)
                            .setCancelable(false)
                            .setCancel("")
                            .setListener(object : MessageDialog.OnListener {
                                override fun onConfirm(dialog: BaseDialog?) {
                                    permissionDialog?.dismiss()
                                    XXPermissions.startPermissionActivity(
                                        this@ProfileDetailFragment,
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
     * Declared after the camera listener but only read inside its callbacks, so the ordering of
     * property initialisers does not matter.
     */
    private var permissionDialog: PermissionNotificationDialog? = null
    private val mGalleryClickListener = View.OnClickListener {


        permissionDialog?.setData("存储权限使用说明:\n用于照片，文件上传等场景")
        permissionDialog?.show()
        // From API 33 Android replaces the broad storage permissions with READ_MEDIA_IMAGES for
        // reading images, so the list depends on the running SDK.
        val permissionList: MutableList<String> = if (Build.VERSION.SDK_INT >= 33) {
            mutableListOf(Permission.READ_MEDIA_IMAGES)
        } else {
            mutableListOf(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
        }
        XXPermissions.with(this@ProfileDetailFragment)
            .permission(permissionList)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    permissionDialog?.dismiss()
                    if (all) {
                        performToGallery()
                    } else {
                        shortToast(R.string.permission_storage_fail)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    if (never) {
                        MessageDialog.Builder(requireContext())
                            .setMessage("授权失败，请手动授予存储权限")
                            .setCancelable(false)
                            .setCancel("")
                            .setListener(object : MessageDialog.OnListener {
                                override fun onConfirm(dialog: BaseDialog?) {
                                    permissionDialog?.dismiss()
                                    XXPermissions.startPermissionActivity(
                                        this@ProfileDetailFragment,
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
    private val mCancelClickListener = View.OnClickListener { dialog?.dismiss() }
    private fun showImageChooseDialog() {

        // A new Dialog is built on every call and replaces the field, and the listeners below
        // dismiss whichever one is current.
        dialog = Dialog(requireContext(), R.style.DialogTheme)

        val inflate = View.inflate(
            requireContext(),
            R.layout.picture_choose_dialog_layout, null
        )
        // 获得布局
        inflate.findViewById<TextView>(R.id.camera).setOnClickListener(mCameraClickListener)
        inflate.findViewById<TextView>(R.id.pic).setOnClickListener(mGalleryClickListener)
        inflate.findViewById<TextView>(R.id.cancel).setOnClickListener(mCancelClickListener)
        // 将布局设置给Dialog
        dialog?.setContentView(inflate)
        // 获得dialog的window窗口
        val window = dialog?.window
        // The window is null only if the dialog has no window, and in that case the dialog is
        // shown with default placement.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            // 设置窗口弹出动画
            window.setWindowAnimations(R.style.BottomAnimStyle)
            window.attributes.run {
                val widthPixels = resources.displayMetrics.widthPixels
                // Makes the sheet 95% of the screen width; for example, 1080 px becomes (1080 *
                // 0.95).toInt() = 1026 px.
                width = (widthPixels * 0.95f).toInt()
                //设置窗口位置距屏幕底部的距离
                y = 30
                // 设置窗口的属性
            }
            // The attributes are reassigned because Window.setAttributes is what pushes the edited
            // width and y to the window; editing the object alone does not.
            window.attributes = window.attributes
        }
        // 显示对话框
        dialog?.show()
        dialog?.setOnShowListener {
        }
    }


    @SuppressLint("SetTextI18n")
    private fun subscribeUI() {
        profileViewModel.avatarLiveData.observe(viewLifecycleOwner) {
            // A null URL becomes an empty string, so the load fails into the error drawable and
            // the default avatar appears.
            binding.avatarView.load(it ?: "", builder = {
                this.placeholder(R.mipmap.touxiang_36)
                this.error(R.mipmap.touxiang_36)
            })
        }
        profileViewModel.appIdLiveData.observe(viewLifecycleOwner) {
            binding.idView.text = it
        }

        profileViewModel.nicknameLiveData.observe(viewLifecycleOwner) {
            binding.nickNameView.text = it
        }
        profileViewModel.genderLiveData.observe(viewLifecycleOwner) {
            // Maps the stored code to a label; for example, 2 gives the female string, and 0 or
            // null gives unknown.
            binding.genderView.text = when (it) {
                1 -> getString(R.string.gender_male)
                2 -> getString(R.string.gender_female)
                else -> getString(R.string.gender_unknown)
            }
        }
        profileViewModel.heightLiveData.observe(viewLifecycleOwner) {
            // A null height becomes an empty format argument, so the label still renders with no
            // number.
            binding.heightView.text = getString(R.string.profile_height, it ?: "")
        }
        profileViewModel.weightLiveData.observe(viewLifecycleOwner) {
            binding.weightView.text = getString(R.string.profile_weight, it ?: "")
        }
        profileViewModel.mobileLiveData.observe(viewLifecycleOwner) {
            binding.phoneView.text = it ?: ""
        }
        profileViewModel.locationLiveData.observe(viewLifecycleOwner) {
            binding.areaView.text = it
        }
        profileViewModel.facePhotoLiveData.observe(viewLifecycleOwner) {
            // Both null and an empty string count as not recognised.
            binding.txtFaceDetect.text = if (it.isNullOrEmpty()) "未识别" else "已识别"
        }


        // The bind row stays enabled in both states, so a tap always sends a new login request.
        profileViewModel.openId.observe(viewLifecycleOwner) {
            if (it.isNotNullOrEmpty()) {
                binding.txtWeiXinDetect.text = "已绑定"
                binding.llWeiXinBind.isEnabled = true
            } else {
                binding.txtWeiXinDetect.text = "未绑定"
                binding.llWeiXinBind.isEnabled = true
            }
        }
        // The text is shown and also cached, because the remark is sent back to the editing
        // activity when it opens.
        profileViewModel.shuoShuoData.observe(viewLifecycleOwner) {
            binding.paoZheSayText.text = it.remark
            shuoShuo = it.remark
        }
        profileViewModel.itraId.observe(viewLifecycleOwner) {
            binding.itraIdTextView.text = it
            itra = it
        }
        // This observer stores lastName in name and puts it after the cached surname. With surname
        // "Li" and "Wei" the result is "Li Wei"; with surname not loaded it is " Wei".trim() =
        // "Wei".
        profileViewModel.lastName.observe(viewLifecycleOwner) {
            name = it
            binding.englishNameTextView.text = "${surname ?: ""} ${it ?: ""}".trim()
        }
        profileViewModel.firstName.observe(viewLifecycleOwner) {
            // The English name is rebuilt whenever firstName or lastName changes, using the other
            // part as cached at that moment. A part not yet loaded shows as empty.
            binding.englishNameTextView.text = "${it ?: ""} ${name ?: ""}".trim()
            surname = it
        }
    }

    companion object {
        private const val TAG = "ProfileDetailFragment"
    }

    /**
     * Acts as a toggle: a tap while the hint is showing cancels it and clears the field, and a tap
     * with no hint builds and shows a new one.
     */
    private fun popoWindow() {
        xToast?.apply {
            cancel()
            xToast = null
        } ?: run {
            // The cast allows a null activity, so a detached fragment passes null to the
            // constructor.
            xToast = XToast<XToast<*>>(activity as Activity?).apply {
                setContentView(R.layout.dialog_hint_itra)
                // The hint closes itself after 2000 ms, and tapping its text cancels it sooner.
                setDuration(2000)
                setText(R.id.txtHintTeamNotStart, "请准确填写，关乎您的ITRA积分获取")
                setOnClickListener(R.id.txtHintTeamNotStart) { toast: XToast<*>, _: View? -> toast.cancel() }
                setOnToastLifecycle(object : XToast.OnLifecycle {
                    // Clearing the field on dismiss, whether by timeout or tap, means the next tap
                    // builds a fresh hint instead of cancelling one that is already gone.
                    override fun onDismiss(toast: XToast<*>) {
                        super.onDismiss(toast)
                        xToast = null
                    }
                })
            }
            // Gives the text a bubble background whose arrow points down at the title, shifted 50
            // dp to the left of centre.
            ArrowDrawable.Builder(mContext)
                .setArrowOrientation(Gravity.BOTTOM)
                .setArrowGravity(Gravity.CENTER)
                .setArrowOffsetX(SizeUtils.dp2px(-50f))
                .setBackgroundColor(ColorUtils.string2Int("#E2F0FF"))
                .apply(xToast?.findViewById(R.id.txtHintTeamNotStart))
            // Anchored to itraTitle with a 5 dp upward offset, so the arrow sits close to the
            // title.
            xToast?.showAsDropDown(binding.itraTitle, Gravity.TOP, 0, SizeUtils.dp2px(-5f))
        }
    }
}
