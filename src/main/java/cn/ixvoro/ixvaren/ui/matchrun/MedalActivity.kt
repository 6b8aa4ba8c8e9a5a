/*
 * Shows the finished-race medals for one batch id in a swipeable pager, and lets the user share
 * the selected medal, open its certificate, or leave for the race-finish screen. initView creates
 * the adapter and tracks the selected page in dataPosition, and initData then reads the batch id
 * and fills the adapter from the medal list request. The click handlers and the permission flow
 * all read dataPosition and the adapter's contents to choose which medal to act on. Sharing first
 * checks storage or media-image permission, then passes the chosen MedalEntity to
 * MedalSharingActivity.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMedalBinding
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.rpc.dto.MedalEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.matchrun.adapter.MedalAdapter
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import okhttp3.Call

class MedalActivity : MyActivity<ActivityMedalBinding>() {


    /**
     * Read from the "mBatchId" extra in initData. While it is null, no medal list is requested,
     * and the finish button closes without opening FinishRaceActivity.
     */
    private var mBatchId: String? = null

    companion object {
        /**
         * The extra key must stay the same as the one initData reads with getStringExtra, or the
         * batch id arrives as null.
         */
        fun forward(activity: AppCompatActivity, mBatchId: String) {
            val intent = Intent(activity, MedalActivity::class.java)
            intent.putExtra("mBatchId", mBatchId)
            activity.startActivity(intent)
        }

    }

    //适配器
    private lateinit var medalAdapter: MedalAdapter

    //记录当前页面的position
    private var dataPosition = 0

    //权限弹窗
    private var permissionDialog: PermissionNotificationDialog? = null

    override fun getColorTitleBarBg(): Int {
        return R.color.transparent
    }

    override fun isStatus(): Boolean {
        return false
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }


    override fun initBind() {
        binding = ActivityMedalBinding.inflate(layoutInflater)
    }

    override fun initView() {

        //权限弹窗
        permissionDialog = PermissionNotificationDialog(this)

        //实例化适配器
        medalAdapter = MedalAdapter()
        // The adapter must be attached before initData runs, because the request callback fills
        // this same medalAdapter instance.
        binding.viewPager.adapter = medalAdapter
        setOnClickListener(binding.showOffBt, binding.lookZhengShuBt, binding.wanChengBt)
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Keeps dataPosition in step with the visible page, so the buttons act on the medal on
            // screen rather than the first one.
            override fun onPageSelected(position: Int) {
                dataPosition = position
            }
        })

    }

    override fun initData() {
        super.initData()
        if (intent != null) {
            mBatchId = intent.getStringExtra("mBatchId")
        }
        // The list is only loaded when an id arrived, so a missing extra leaves the pager empty.
        mBatchId?.let { getDataList(it) }
    }

    override fun onNoDoubleClick(view: View) {
        super.onNoDoubleClick(view)
        when (view.id) {
            //晒一晒
            R.id.showOffBt -> {
                // Guards against an empty list. With no medals, itemCount is 0 and dataPosition is
                // 0, so 0 < 0 is false and the toast shows instead of getItem being called.
                if (dataPosition < medalAdapter.itemCount) {
                    permission()
                } else {
                    toast("暂时没有完赛证书")
                }
            }
            //查看完赛证书
            R.id.lookZhengShuBt -> {
                if (dataPosition < medalAdapter.itemCount) {
                    val certificate = medalAdapter.getItem(dataPosition).certificate
                    // Both a null and an empty certificate link fall through to the same toast, so
                    // the web page is opened only for a non-empty link.
                    if (!certificate.isNullOrEmpty()) {
                        TitleWebViewActivity.forward(
                            activity, certificate, "比赛证书", true, false, false
                        )
                    } else {
                        toast("暂时没有完赛证书")
                    }
                } else {
                    toast("暂时没有完赛证书")
                }
            }
            //完成
            R.id.wanChengBt -> {
                // FinishRaceActivity opens only when a batch id exists, but this screen finishes
                // in both cases.
                mBatchId?.let {
                    FinishRaceActivity.forward(activity, it)
                }
                finish()
            }
        }
    }

    /**
     * 获取奖牌列表
     */
    private fun getDataList(mBatchId: String) {
        // onHttpListener is passed to the proxy, so the base activity's default request handling
        // runs alongside these overrides.
        EasyHttp.post(activity).api(MatchApi.getMedalImgList(mBatchId))
            .request(object : HttpCallbackProxy<AppResponse<MutableList<MedalEntity>?>?>(
                onHttpListener
            ) {
                override fun onHttpSuccess(result: AppResponse<MutableList<MedalEntity>?>?) {
                    super.onHttpSuccess(result)
                    // A response with null data leaves the adapter unchanged, so the pager keeps
                    // whatever it showed before.
                    if (result?.data != null) {
                        result.data?.let {
                            medalAdapter.setList(it)
                        }
                    }
                }

                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                    // The loading dialog is hidden on failure here and again when the request
                    // ends.
                    hideDialog()
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    hideDialog()
                }
            })
    }


    /**
     * 权限处理
     */
    fun permission() {
        // On Android 13 (TIRAMISU) and above, only READ_MEDIA_IMAGES is requested. Older versions
        // ask for both external-storage read and write.
        val permissionList: List<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mutableListOf(Permission.READ_MEDIA_IMAGES)
        } else {
            mutableListOf(
                Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE
            )
        }



        if (!XXPermissions.isGranted(activity, permissionList)) {
            // The explanation dialog is shown while the system prompt is pending, and both
            // permission callbacks dismiss it.
            permissionDialog?.setData("存储权限使用说明:\n用于照片，文件上传等场景")
            permissionDialog?.show()
            XXPermissions.with(this).permission(permissionList)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        permissionDialog?.dismiss()
                        // If the grant is only partial (all is false), the dialog closes and
                        // nothing else happens.
                        if (!all) {
                            return
                        }
                        //进入晒图页面
                        MedalSharingActivity.forward(
                            activity,
                            medalAdapter.getItem(dataPosition)
                        )
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        permissionDialog?.dismiss()
                        // never is true when the user has blocked further prompts, so they are
                        // told to grant the permission by hand.
                        if (never) {
                            toast("被永久拒绝授权，请手动授予存储权限")
                        } else {
                            toast("获取存储权限失败")
                        }
                    }
                })
        } else {
            // Permissions are already held, so the sharing screen opens at once with the medal on
            // the current page.
            MedalSharingActivity.forward(
                activity,
                medalAdapter.getItem(dataPosition)
            )
        }
    }

}
