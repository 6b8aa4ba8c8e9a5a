/*
 * Lets the user pick a poster template from a paged two-column grid filtered by tab, load that
 * template's layers, then take or pick a photo cropped to the template's empty image slot and open
 * EditPosterTemplateActivity with it. Control runs from the tab and list setup in initView and
 * initData, through a template tap into getTemplateDetail, then requestPermission, the photo menu,
 * the camera or gallery picker, and finally pictureSelectorCallback. posterTemplateId, photoWidth
 * and photoHeight are shared state: the tap and the detail response set them before the picker
 * reads them.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.ixvoro.ixvaren.BuildConfig
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.match.SelectPosterTemplateAdapter
import cn.ixvoro.ixvaren.databinding.ActivitySelectPosterTemplateBinding
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.model.match.PosterTemplateBean
import cn.ixvoro.ixvaren.model.match.PosterTemplateEditBean
import cn.ixvoro.ixvaren.rpc.request.PosterApi
import cn.brimetec.chat.kit.third.utils.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MenuDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.widget.CommonRefreshView
import com.dortaza.net.AppResponse
import com.dortaza.net.PageDataBean
import com.google.android.material.tabs.TabLayout
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.OnHttpListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.yalantis.ucrop.UCrop.Options as UCropOptions
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.yalantis.ucrop.model.AspectRatio
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call

class SelectPosterTemplateActivity : MyActivity<ActivitySelectPosterTemplateBinding>() {

    companion object {
        /**
         * The extra keys here must match the ones initData reads, including the differently styled
         * "package_id".
         */
        fun open(context: Context, gameId: Int, packageId: Int, signupId: Int) {
            val intent = Intent(context, SelectPosterTemplateActivity::class.java)
            intent.putExtra("gameId", gameId)
            intent.putExtra("package_id", packageId)
            intent.putExtra("signupId", signupId)
            context.startActivity(intent)
        }
    }

    /**
     * These stay 0 when the launching intent lacks the matching extra.
     */
    private var gameId = 0
    private var packageId = 0
    private var signupId = 0

    private lateinit var selectPosterTemplateAdapter: SelectPosterTemplateAdapter

    /**
     * The 1-based tab index sent as the list filter. getApi reads it on each page request, so
     * changing it and refreshing reloads the grid for the new tab.
     */
    private var posterType = 1

    override fun initBind() {
        binding = ActivitySelectPosterTemplateBinding.inflate(inflater)
    }

    override fun initView() {
        // Dismissed after a fixed 1500 ms delay, not when the first page arrives.
        val waitDialog = WaitDialog.Builder(this).show()
        binding.tabLayoutPoster.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val waitDialog = WaitDialog.Builder(this@SelectPosterTemplateActivity).show()
                // For example, the second tab has position 1, which gives posterType 2 before the
                // refresh requests page data again.
                posterType = tab.position+1
                binding.commonRefreshView.refresh()
                lifecycleScope.launch {
                    delay(1500)
                    waitDialog.dismiss()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        lifecycleScope.launch {
            delay(1500)
            waitDialog.dismiss()
        }
    }

    override fun initData() {
        super.initData()
        // The ids must be read before the first refresh below, because getApi reads these fields
        // each time it builds a request.
        intent?.let {
            gameId = it.getIntExtra("gameId",0)
            packageId = it.getIntExtra("package_id",0)
            signupId = it.getIntExtra("signupId",0)
        }
        selectPosterTemplateAdapter = SelectPosterTemplateAdapter()
        binding.commonRefreshView.mDataHelper = (object : CommonRefreshView.DataHelper<PosterTemplateBean>(this){
            // An anonymous subclass with no overrides, so the base listener's behaviour handles
            // responses.
            override val httpCallback: HttpCallListener<AppResponse<PageDataBean<PosterTemplateBean>>> get() {
                return object : HttpCallListener<AppResponse<PageDataBean<PosterTemplateBean>>>(){

                }
            }

            override val getAdapter: BaseQuickAdapter<PosterTemplateBean, BaseViewHolder> get() {
                return selectPosterTemplateAdapter
            }

            override fun getApi(p: Int): IRequestApi {
                return PosterApi.getExclusivePosterTemplateList(gameId,packageId,posterType,p)
            }
        })
        binding.commonRefreshView.setLayoutManager(GridLayoutManager(this,2))
        // Only the btnCreateSame child view reacts; clicks on other child views are ignored.
        binding.commonRefreshView.setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.btnCreateSame) {
                // Kept in a field because getTemplateDetail and the later picker callback both
                // need it after this listener returns.
                posterTemplateId = selectPosterTemplateAdapter.getItem(i).id
                getTemplateDetail()
            }
        }
        binding.commonRefreshView.refresh()
    }

    private var posterTemplateId = 0
    private fun getTemplateDetail() {
        EasyHttp.get(this)
            .api(PosterApi.getExclusivePosterTemplate(posterTemplateId, signupId))
            .request(object : OnHttpListener<AppResponse<PosterTemplateEditBean>> {
                override fun onHttpSuccess(result: AppResponse<PosterTemplateEditBean>?) {
                    // The shared static list on EditPosterTemplateActivity is cleared and
                    // refilled, so it holds only this template's layers. When the response has no
                    // data, the previous contents stay.
                    result?.data?.content?.data?.let {
                        EditPosterTemplateActivity.templateDataList.clear()
                        EditPosterTemplateActivity.templateDataList.addAll(it)
                    }
                    // The flag stays true when the data is null, empty or has no image layer with
                    // an empty src. The first such layer is the photo slot. For a layer of type
                    // "image", src "", width 600 and height 800, the crop becomes 600×800, the
                    // permission flow starts and the loop stops.
                    var isTemplateSizeError = true
                    result?.data?.content?.data?.let {
                        for (templateData in it) {
                            if (templateData.type == "image"&& templateData.src.isNullOrEmpty()) {
                                photoWidth = templateData.width
                                photoHeight = templateData.height
                                requestPermission()
                                isTemplateSizeError = false
                                break
                            } else {
                                isTemplateSizeError = true
                            }
                        }
                    }
                    if (isTemplateSizeError) {
                        toastLong("没有获取到模板尺寸")
                    }
                }

                // A failure shows nothing and leaves the shared state as it was.
                override fun onHttpFail(e: Exception?) {
                }


                /**
                 * 请求结束
                 * @param call          请求对象
                 */
                override fun onHttpEnd(call: Call) {
                    // onHttpEnd runs after either success or failure, so the refresh view is
                    // reinitialised in both cases.
                    super.onHttpEnd(call)
                    binding.commonRefreshView.initData()
                }
            })
    }


    private fun requestPermission() {
        val context: Context = this
        // When both camera and storage read access are already granted, the photo menu opens
        // directly. Otherwise an explanation dialog stays visible during the system request and is
        // dismissed in both callbacks.
        if (XXPermissions.isGranted(
                context, *arrayOf(
                    Permission.CAMERA,
                    Permission.READ_EXTERNAL_STORAGE
                )
            )
        ) {
            showSelectTakePhotoDialog()
        } else {
            val dialog = PermissionNotificationDialog(context).setData("""
                相机、存储权限使用说明:
                拍照、选择照片用于生成专属海报""".trimIndent()).show()
            XXPermissions.with(context)
                .permission(Permission.CAMERA)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        dialog.dismiss()
                        showSelectTakePhotoDialog()
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        dialog.dismiss()
                        // When never is true (the user chose not to be asked again) on a
                        // non-Huawei channel build, the toast is followed, 1500 ms later, by the
                        // permission settings page. Otherwise only the toast appears.
                        if (never && !BuildConfig.IS_HUAWEI_CHANNEL) {
                            ToastUtils.showLong(
                                "为了生成专属海报，请在设置-" +
                                        "权限管理内开启相机、存储读取权限"
                            )
                            lifecycleScope.launch {
                                delay(1500)
                                XXPermissions.startPermissionActivity(
                                    getActivity(),
                                    permissions
                                )
                            }
                        } else {
                            ToastUtils.showLong(
                                "为了生成专属海报，请在设置-" +
                                        "权限管理内开启相机、存储读取权限"
                            )
                        }
                    }

                })
        }
    }

    private fun showSelectTakePhotoDialog() {
        // Position 0 opens the camera; any other position opens the gallery.
        val title = arrayOf("拍照", "从手机相册选择")
        MenuDialog.Builder(this)
            .setList(*title)
            .setListener(object : MenuDialog.OnListener<String> {

                override fun onCancel(dialog: BaseDialog?) {
                    super.onCancel(dialog)
                }

                override fun onSelected(dialog: BaseDialog?, position: Int, itemText: String) {
                    if (position == 0) {
                        openCamera()
                    } else {
                        performToGallery()
                    }
                }
            })
            .show()
    }

    /**
     * Created on first use by either picker and reused afterwards.
     */
    private var mPictureSelector: PictureSelector? = null
    /**
     * getTemplateDetail overwrites these defaults with the photo slot's size before it starts the
     * permission flow.
     */
    private var photoWidth = 707  // 图片宽度
    private var photoHeight = 895


    /**
     * Shared by the camera and the gallery. The path is taken from androidQToPath, then
     * compressPath, then realPath, then path, using the first that is non-null. Each non-empty
     * path opens the editor with the current posterTemplateId and signupId.
     */
    private val pictureSelectorCallback = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: MutableList<LocalMedia>) {
            for (localMedia in result) {
                val path = localMedia.androidQToPath ?: localMedia.compressPath ?: localMedia.realPath
                    ?: localMedia.path
                if (path.isNotNullOrEmpty()) {
                    EditPosterTemplateActivity.open(
                        getActivity(),
                        posterTemplateId,
                        signupId,
                        path!!
                    )
                }
            }
        }

        override fun onCancel() {

        }
    }


    /**
     * Compressed output goes to Camera and the raw capture goes to OutputCamera, both under the
     * external app cache, and both directories are created first. Slot 0 of the crop ratios is set
     * to the photo size, so the defaults give a ratio labelled "707×895".
     */
    private fun openCamera() {
        if (mPictureSelector == null) {
            mPictureSelector = PictureSelector.create(this)
        }
        val rootDirCamera = PathUtils.getExternalAppCachePath() + "/Camera"
        FileUtils.createDirs(rootDirCamera)
        val rootOutputDir = PathUtils.getExternalAppCachePath() + "/OutputCamera"
        FileUtils.createDirs(rootOutputDir)
        val uCropOptions = UCropOptions()
        uCropOptions.setAspectRatioOptions(0, AspectRatio("${photoWidth}×${photoHeight}", photoWidth.toFloat(), photoHeight.toFloat()))
        mPictureSelector!!.openCamera(PictureMimeType.ofImage())
            .imageEngine(CoilEngine.create())
            .isCompress(true)
            .isEnableCrop(true)
            .basicUCropConfig(uCropOptions)
            .compressSavePath(rootDirCamera)
            .setOutputCameraPath(rootOutputDir)
            .forResult(pictureSelectorCallback)
    }

    /**
     * Single selection, so at most one result reaches the callback. It is compressed into the
     * Gallery cache directory and cropped to the same photo-slot ratio as the camera path.
     */
    private fun performToGallery() {
        if (mPictureSelector == null) {
            mPictureSelector = PictureSelector.create(this)
        }
        val rootDirGarllery = PathUtils.getExternalAppCachePath() + "/Gallery"
        FileUtils.createDirs(rootDirGarllery)
        val uCropOptions = UCropOptions()
        uCropOptions.setAspectRatioOptions(0, AspectRatio("${photoWidth}×${photoHeight}", photoWidth.toFloat(), photoHeight.toFloat()))
        mPictureSelector!!.openGallery(PictureMimeType.ofImage())
            .imageEngine(CoilEngine.create())
            .selectionMode(PictureConfig.SINGLE)
            .isEnableCrop(true)
            .basicUCropConfig(uCropOptions)
            .isCompress(true)
            .compressSavePath(rootDirGarllery)
            .forResult(pictureSelectorCallback)
    }


}
