/*
 * Runs a camera QR scanner that checks the user in at a point by reading JSON from each code and
 * either submitting it over the network or storing it locally when offline. initView builds the
 * CaptureHelper, asks for the camera permission and reads the gameId and signupId extras; the
 * lifecycle overrides then forward to the helper. Each decoded code arrives in onResultCallback,
 * which chooses the online or offline path. The record button opens QrPointActivity for the same
 * gameId and is shown only when a non-zero gameId was passed in.
 */
package cn.ixvoro.ixvaren.ui.match

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityQrcodeBinding
import cn.ixvoro.ixvaren.db.ScanCodeManager
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.rpc.dto.QrCodeEntity
import cn.ixvoro.ixvaren.rpc.dto.ScanCodeBean
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.QrClockUtils
import cn.ixvoro.ixvaren.utils.Utils

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.king.zxing.CaptureHelper
import com.king.zxing.DecodeFormatManager
import com.king.zxing.OnCaptureCallback
import com.king.zxing.camera.FrontLightMode

class QRcodeActivity : MyActivity<ActivityQrcodeBinding>(), OnCaptureCallback {
    /**
     * Set in initQRConfig, and the onResume, onPause and onDestroy overrides depend on initView
     * having run first.
     */
    private lateinit var captureHelper: CaptureHelper
    private var permissionDialog: PermissionNotificationDialog? = null
    private var scanCodeManager: ScanCodeManager? = null
    /**
     * signupId extra; it is attached to every submitted or stored check-in.
     */
    private var signId: Int = 0
    private val gson = Gson()
    private var gameId: Int? = 0

    override fun initBind() {
        setBinding(ActivityQrcodeBinding.inflate(inflater))
    }

    override fun initView() {
        permissionDialog = PermissionNotificationDialog(this)

        setOnClickListener(binding.daKaJiLuBt)
        // The scanner is configured before the permission request; the preview view is only made
        // visible once the camera permission is held.
        initQRConfig()
        getRunPermission()

        // A missing extra leaves both ids at 0.
        intent?.let {
            gameId = it.getIntExtra("gameId", 0)
            signId = it.getIntExtra("signupId", 0)
        }

        // For example, gameId 12 shows the record button, and a missing gameId (read as 0) hides
        // it.
        if (gameId == null || gameId != 0) {
            binding?.daKaJiLuBt!!.visibility = View.VISIBLE
        } else {
            binding?.daKaJiLuBt!!.visibility = View.GONE
        }

    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)

        if (v.id == R.id.daKaJiLuBt) {
            //打卡记录
            QrPointActivity.forward(getActivity() as AppCompatActivity, gameId!!)
        }
    }


    override fun initData() {
        super.initData()
        // The null check keeps a single manager per activity instance even if initData runs again.
        if (scanCodeManager == null) {
            scanCodeManager = ScanCodeManager()
        }
    }

    companion object {
        fun forward(activity: AppCompatActivity, gameId: Int?, signId: Int) {
            val intent = Intent(activity, QRcodeActivity::class.java)
            intent.putExtra("gameId", gameId)
            intent.putExtra("signupId", signId)
            activity.startActivity(intent)
        }
    }

    private fun getRunPermission() {
        // Shows the explanation dialog while the system request is pending, and closes it in both
        // callbacks.
        if (!XXPermissions.isGranted(getActivity(), "android.permission.CAMERA")) {
            permissionDialog?.setData("相机权限使用说明:\n用于拍照、录制视频等场景")
            permissionDialog?.show()
            XXPermissions.with(getActivity())
                // 申请单个权限
                .permission("android.permission.CAMERA")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        permissionDialog?.dismiss()
                        LogUtils.i("QRcodeActivity获取相机权限成功")
                        binding.svPreview.visibility = View.VISIBLE
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        permissionDialog?.dismiss()
                        // When the denial is permanent, the user is sent to the app's permission
                        // settings page instead of the activity closing.
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(
                                getActivity() as Activity,
                                permissions
                            )
                        } else {
                            ToastUtils.showLong("为了扫码打卡，请设置相应权限")
                            finish()
                        }
                    }
                })
        } else {
            binding.svPreview.visibility = View.VISIBLE
        }
    }


    private fun initQRConfig() {
        captureHelper = CaptureHelper(
            this,
            binding!!.svPreview,
            binding!!.vfv,
            null
        )
        captureHelper
            .setOnCaptureCallback(this)
            .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
            .supportAutoZoom(true)
            .fullScreenScan(true)
            .supportLuminanceInvert(true)
            .continuousScan(true)
            .autoRestartPreviewAndDecode(false)
            .playBeep(true)
            .supportZoom(true)
            .frontLightMode(FrontLightMode.OFF)
            .setOnCaptureCallback(this)
            .onCreate()
        val cameraManager = captureHelper.cameraManager
        // The button's selected state mirrors the real torch state, so the click handler below can
        // toggle it.
        cameraManager.setOnTorchListener { torch ->
            binding.btnShouDianTong.isSelected = torch
            binding.btnShouDianTong
                .setBackgroundResource(if (torch) R.drawable.shoudiantong1 else R.drawable.shoudiantong)
        }

        binding.btnShouDianTong.setOnClickListener {
            cameraManager.setTorch(!binding.btnShouDianTong.isSelected)
        }
    }

    /**
     * Returns true when the content parsed and was handed on, and false when parsing or handling
     * threw.
     */
    override fun onResultCallback(result: String?): Boolean {
        try {
            // A null or non-matching payload either throws here or gives null fields, and reading
            // a null result throws below, so both cases end in the catch.
            val qrCode = gson.fromJson(result, QrCodeEntity::class.java)

            //获取网络状态，0 为无网
            if (Utils.getNetWorkStart(this) == 0) {
                // Network status 0 means no connection: the check-in is queued through
                // ScanCodeManager with isSurfing 0 and the current time, to be uploaded later.
                val scanCodeBean = ScanCodeBean()
                scanCodeBean.cpId = qrCode.cp_id
                scanCodeBean.gameId = qrCode.game_id
                scanCodeBean.signupId = signId
                scanCodeBean.time = DateUtils.getStringDateHMS()
                scanCodeBean.isSurfing = 0 //无网络
                scanCodeManager?.addData(scanCodeBean)
                toastLong("当前无网络，打卡记录将在有网后上传")
            } else {
                // When online, the code's checkpoint and game ids are submitted with this
                // activity's signId, and the helper is passed along with the page's HTTP listener.
                QrClockUtils(this as AppCompatActivity, captureHelper).getSubmitData(
                    1,
                    qrCode.cp_id,
                    qrCode.game_id,
                    signId,
                    getOnHttpListener()
                )
            }

        } catch (e: Exception) {
            toastLong("未识别到扫描内容，请重新扫描")
            LogUtils.e("二维码扫描错误信息", e)
            // A failed scan shows a toast and logs the exception.
            return false
        }

        return true
    }


    override fun onResume() {
        // The helper is resumed before the base class and paused or destroyed before it as well.
        captureHelper!!.onResume()
        super.onResume()
    }


    override fun onPause() {
        captureHelper!!.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        captureHelper!!.onDestroy()
        super.onDestroy()
    }

}
