/*
 * Deletes the user's account after the user confirms. Tapping btn_determine opens a message
 * dialog, and only its confirm callback calls getCancelAccount. That method posts the delete
 * request through EasyHttp with the activity's onHttpListener. When the response code equals
 * AppResponse.CODE_SUCCESS, the profile view model logs out, LoginUtil exits and the activity
 * finishes. Otherwise the screen stays open.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.view.View
import androidx.activity.viewModels

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityCancellationBinding
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.brimetec.chat.app.login.LoginUtil

import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

import okhttp3.Call

class CancellationActivity : MyActivity<ActivityCancellationBinding>() {
    private val profileViewModel: ProfileViewModel by viewModels()
    override fun initBind() {
        setBinding(ActivityCancellationBinding.inflate(inflater))
    }

    override fun initView() {
        // Clicks on this button are handled in onNoDoubleClick below.
        setOnClickListener(binding.btnDetermine)
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            // Any other view id falls into the empty else branch and does nothing.
            R.id.btn_determine -> {
                MessageDialog.Builder(this)
                    .setMessage(R.string.dialog_title_cancellation)
                    .setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog?) {
                            getCancelAccount()
                        }
                    })
                    .show()
            }

            else -> {}
        }
    }

    // Deletes the account; on success logs out and closes this screen
    fun getCancelAccount() {
        EasyHttp.post(activity)
            .api(TeamApi.deleteAccountNumber())
            .request(object :
                HttpCallbackProxy<AppResponse<String?>?>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<String?>?) {
                    super.onHttpSuccess(result)
                    // A null result, a null msg or any code other than CODE_SUCCESS skips logout
                    // and leaves the screen open.
                    if (result?.msg?.code == AppResponse.CODE_SUCCESS) {
                        // Profile state is cleared first, then LoginUtil exits, and finish closes
                        // this screen last.
                        profileViewModel.logout()
                        LoginUtil().exit(myContext)
                        finish()
                    }
                    // This runs for every successful HTTP response, including non-success codes;
                    // null data is logged as the text "null".
                    LogUtils.e("删除账号", result?.data.toString())
                }

                // Failures only go to the proxy, and the screen is left as it is.
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)

                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })

    }
}
