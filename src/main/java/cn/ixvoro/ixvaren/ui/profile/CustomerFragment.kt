/*
 * Shows the About screen with the installed version and the latest published version, fetched once
 * by getData when the view is created. getData stores newEdition, newVersion and uri, which the
 * menuAbout click reads later. When compareVersion reports a newer remote version, the click
 * either offers to install an APK already on disk or fetches update details through versionNew,
 * whose prompt leads to DownloadDialog. Otherwise it shows an up-to-date message. The two document
 * entries open a web view with a title and a url.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentCustomerBinding
import cn.ixvoro.ixvaren.dialog.FreeDataUpgradeDialog
import cn.ixvoro.ixvaren.dialog.match.DownloadDialog
import cn.ixvoro.ixvaren.dialog.match.UpdateApkDialog
import cn.ixvoro.ixvaren.rpc.dto.UpdateApkEntity
import cn.ixvoro.ixvaren.rpc.dto.VersionNewEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.login.WebViewFragmentArgs
import cn.ixvoro.ixvaren.utils.Utils
import cn.ixvoro.ixvaren.widget.hideSoftInput
import com.blankj.utilcode.util.LogUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import kotlinx.coroutines.launch
import okhttp3.Call
import priv.songxusheng.easystorer.EasyStorer
import java.io.File

class CustomerFragment :
    BaseBindingViewFragment<FragmentCustomerBinding>(R.layout.fragment_customer) {
    override fun initBinding(layoutInflater: LayoutInflater): FragmentCustomerBinding {
        return FragmentCustomerBinding.inflate(layoutInflater)
    }

    /**
     * Holds the remote version without its first character. For a version of "v2.3.1", newEdition
     * is "2.3.1" and newVersion is "v2.3.1".
     */
    var newEdition: String? = null
    var newVersion: String? = null
    /**
     * Created in initView and reused for every prompt. The safe-call chain in updateDialog does
     * nothing while this is null.
     */
    private var updateApkDialog: UpdateApkDialog? = null
    /**
     * Set by getData. The download started from updateDialog uses the uri from versionNew's
     * response instead.
     */
    var uri = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListener(binding.yinsiLayout, binding.fuwuLayout, binding.menuAbout)

        initView()
        getData()
    }

    private fun initView() {
        binding.banbenNumber.text = "版本号：${Utils.getVersion(activity)}"
        updateApkDialog = UpdateApkDialog(mContext)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        val licenceText: String = resources.getString(R.string.login_licence_text)
        val privacyText: String = resources.getString(R.string.login_privacy_text)
        when (view.id) {
            R.id.fuwuLayout -> {
                // Both web entries use the same navigation action and differ only in the title and
                // url arguments.
                var bundle = bundleOf(
                    "title" to licenceText,
                    "url" to "https://portal.example/web/h5/xieyi.html"
                )
                findNavController().navigate(
                    R.id.action_customerFragment_to_webViewFragment,
                    WebViewFragmentArgs.fromBundle(bundle).toBundle()
                )
                hideSoftInput(this)
            }

            R.id.menuAbout -> {
                // Only a result of 1 counts as a newer remote version, and every other result
                // leads to the up-to-date message. Before getData succeeds, newEdition is still
                // null here.
                val numberRange = Utils.compareVersion(newEdition, Utils.getVersion(activity))
                if (numberRange == 1) {
                    val file: File? = Utils.findApkFile(context, newVersion)
                    // Install directly only if a fully downloaded APK is already present
                    if (file != null && EasyStorer.get("isApkDownloadSuccess", false)!!) {
                        installDialog(file)
                    } else {
                        // A file that is found without the success flag is removed before
                        // versionNew starts the update flow again.
                        file?.delete()
                        versionNew()
                    }
                } else {
                    latestVersion()
                }
            }

            R.id.yinsiLayout -> {
                var bundle = bundleOf(
                    "title" to privacyText,
                    "url" to "https://portal.example/web/h5/yinsi.html"
                )
                findNavController().navigate(
                    R.id.action_customerFragment_to_webViewFragment,
                    WebViewFragmentArgs.fromBundle(bundle).toBundle()
                )
                hideSoftInput(this)
            }
        }
    }

    private fun updateDialog(data: VersionNewEntity?) {
        // The prompt cannot be cancelled. Confirming starts the download with the response's uri
        // and closes the prompt, and dismissing only closes it.
        updateApkDialog?.setData(data)?.setGravity(Gravity.CENTER)
            ?.setListener(object : UpdateApkDialog.OnSelectListener {
                override fun onSubmitClicked(dialog: UpdateApkDialog) {
                    downloadDialog(data?.uri)
                    dialog.dismiss()
                }
            }, object : UpdateApkDialog.OnDismissListener {
                override fun onDismiss(dialog: UpdateApkDialog) {
                    dialog.dismiss()
                }

            })
            ?.setCancelable(false)?.show()
    }

    private fun installDialog(file: File) {
        val apkDialog = FreeDataUpgradeDialog(mContext)
        // Confirming installs the file that was found on disk, and the dialog cannot be cancelled.
        apkDialog.setData(newVersion, 1).setGravity(Gravity.CENTER)
            .setListener(object : FreeDataUpgradeDialog.OnSelectListener {
                override fun onSubmitClicked(dialog: FreeDataUpgradeDialog) {
                    Utils.installApk(mContext, file)
                    dialog.dismiss()
                }
            }, object : FreeDataUpgradeDialog.OnDismissListener {
                override fun onDismiss(dialog: FreeDataUpgradeDialog) {
                    dialog.dismiss()
                }
            }).setCancelable(false)
        apkDialog.show()
    }

    private fun downloadDialog(uri: String?) {
        // Targets the app-specific external Downloads directory, with a name built from
        // newVersion. For example, "v2.3.1" gives "Runningv2.3.1.apk".
        val file = File(
            mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            "Running$newVersion.apk"
        )
        DownloadDialog(mContext).setData(file, uri).setGravity(Gravity.CENTER)
            .setListener(object : DownloadDialog.OnSelectListener {
                override fun onSubmitClicked() {
                }
            }).show().addOnDismissListener(object : BaseDialog.OnDismissListener {

                override fun onDismiss(dialog: BaseDialog) {

                }
            })
    }

    private fun latestVersion() {
        // Confirming dismisses the dialog, and tapping outside it does not close it.
        MessageDialog.Builder(mContext).setMessage("已经是当前最新版本，无需更新").setCancel("")
            .setCancelable(true)
            .setCanceledOnTouchOutside(false)
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    dialog?.dismiss()
                }
            })
            .show()
    }

    private fun getData() {
        EasyHttp.get(activity)
            .api(TeamApi.getNewApk())
            .request(object : HttpCallbackProxy<AppResponse<UpdateApkEntity?>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<UpdateApkEntity?>?) {
                    super.onHttpSuccess(result)
                    LogUtils.i("获取在线更新数据", "${result?.data}")
                    // Runs in lifecycleScope, so the binding update happens on the main thread and
                    // is dropped once the fragment's lifecycle is destroyed.
                    this@CustomerFragment.lifecycleScope.launch {
                        result?.data?.let { data ->
                            uri = data.uri
                            binding.versionView.text =
                                String.format("最新版本号 %s", data.version)
                            // substring(1, length) drops only the first character, which yields
                            // the form passed to compareVersion.
                            newEdition = data.version.substring(1, data.version.length)
                            newVersion = data.version
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * Fetches the update details shown in the prompt. Only a non-null payload opens updateDialog,
     * and failures go to the proxy's default handling.
     */
    fun versionNew() {
        EasyHttp.get(activity)
            .api(MatchApi.getVersionNew())
            .request(object : HttpCallbackProxy<AppResponse<VersionNewEntity?>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<VersionNewEntity?>?) {
                    super.onHttpSuccess(result)
                    cn.ixvoro.ixvaren.utils.LogUtils.i("获取是否有更新", "${result?.data}")
                    result?.data?.let {
                        updateDialog(it)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }
}
