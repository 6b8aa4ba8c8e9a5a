/*
 * Shows a contact screen for customer service. initView reads the "type" extra to show or hide the
 * phone section, then starts one request whose success callback fills the phone text, tips and QR
 * image and stores url, id, imUserId and dianhua. Click handling later reads those stored fields.
 * The contact button opens a chat when imUserId is set and otherwise hands url and id to
 * wxShareUtil. The dial button asks for CALL_PHONE and then dials dianhua. The fields are filled
 * asynchronously, so a click before the response arrives sees null or empty values.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityCustomerBinding
import cn.ixvoro.ixvaren.rpc.dto.UserIdentityCardEntity
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.utils.WxShareUtil
import cn.brimetec.chat.kit.utils.ConversationUtil
import com.blankj.utilcode.util.PhoneUtils
import com.bumptech.glide.Glide
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.permissions.XXPermissions

class CustomerActivity : MyActivity<ActivityCustomerBinding>() {
    /**
     * Assigned only in the success callback of loadContactInfo and null until it runs.
     */
    private var id: String? = null
    private var url: String? = null
    private var imUserId: String? = null
    /**
     * Defaults to 0 when the extra is missing. Only 0 hides phoneLayout, and any other value shows
     * it.
     */
    private var type = 0
    private lateinit var wxShareUtil: WxShareUtil
    /**
     * Stays empty until the response arrives, so an early tap on the dial button shows the
     * missing-number toast.
     */
    private var dianhua = ""

    override fun initBind() {
        setBinding(ActivityCustomerBinding.inflate(inflater))
    }

    override fun initView() {
        val intent = intent
        if (intent != null) {
            type = intent.getIntExtra("type", 0)
        }
        if (type == 0) {
            binding.phoneLayout.visibility = View.GONE
        } else {
            binding.phoneLayout.visibility = View.VISIBLE
        }
        loadContactInfo()
        // Created before the listeners are attached on the next line, so no click can reach this
        // lateinit before it is set.
        wxShareUtil = WxShareUtil()
        setOnClickListener(binding.boDaDianhua, binding.lianXiKeFu)
    }

    override fun isStatusBarEnabled(): Boolean = false
    override fun getColorTitleBarBg(): Int = R.color.picture_color_transparent

    override fun onStart() {
        super.onStart()
        // Runs on every start and sets the same listener again each time.
        binding.tbCustomBar.setNavigationListener { finish() }
    }

    private fun loadContactInfo() {
        EasyHttp.post(activity)
            .api(TeamApi.dianHua())
            .request(object : HttpCallbackProxy<AppResponse<UserIdentityCardEntity?>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<UserIdentityCardEntity?>) {
                    super.onHttpSuccess(result)
                    // When data is null the whole block is skipped, and earlier values and the
                    // empty dianhua stay as they were.
                    result.data?.let {
                        dianhua = "${it.contact_us}"
                        binding.dianHuaText.text = "拨打客服电话${it.contact_us}，客服人员诚挚为您服务！"
                        url = it.url
                        id = it.corpId
                        imUserId = it.im_user_id
                        binding.tvTips.text = it.wx_name
                        Glide.with(activity).load(it.qr_code_url)
                            .into(binding.imageRqCode)
                    }
                }
            })
    }

    override fun onNoDoubleClick(view: View) {
        super.onNoDoubleClick(view)
        when (view.id) {
            R.id.lianXiKeFu -> {
                // The local copy allows the non-null smart cast for toChat, which a mutable
                // property cannot get.
                val imUserId = imUserId
                if (imUserId.isNullOrEmpty()) {
                    wxShareUtil.wxJumpKeFu(activity, url, id)
                } else {
                    ConversationUtil.toChat(imUserId)
                }
            }
            R.id.boDaDianhua -> {
                daDianHua()
            }
        }
    }

    fun daDianHua() {
        // The callback ignores the returned list and flag and checks the actual grant state again.
        // It dials only when permission is granted and the number is non-empty.
        XXPermissions.with(this)
            .permission(Manifest.permission.CALL_PHONE)
            .request { permissions: MutableList<String?>?, all: Boolean ->
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CALL_PHONE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (dianhua.isNotEmpty()) {
                        PhoneUtils.dial(dianhua)
                    } else {
                        shortToast("电话号码不存在")
                    }
                } else {
                    shortToast("请先允许拨打电话")
                }
            }
    }

    companion object {
        /**
         * The type given here is the extra read in initView, so passing 0 opens the screen without
         * the phone section.
         */
        fun forward(activity: AppCompatActivity, type: Int) {
            val intent = Intent(activity, CustomerActivity::class.java)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }
}
