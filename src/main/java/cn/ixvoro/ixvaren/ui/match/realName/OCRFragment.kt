/*
 * Shows the user's saved certification details, meaning name, document type and document number,
 * and asks for confirmation. The data comes from a parcelable stored in MMKV. Confirm requests a
 * token from MatchApi, saves it to MMKV and opens HomeActivity. Cancel opens RealNameActivity
 * instead.
 */
package cn.ixvoro.ixvaren.ui.match.realName

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.AccessTokenEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import com.baidu.idl.face.example.HomeActivity
import com.baidu.idl.face.example.fragment.BaseFragment
import com.dortaza.androidbasic.entity.UsersCertificationEntity
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.tencent.mmkv.MMKV
import okhttp3.Call

/**
 * 身份信息认证页
 */
class OCRFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_o_c_r, container, false)
        // If nothing is stored, the entity is null, and the string templates below then show the
        // text "null".
        val usersCertificationEntity = MMKV.defaultMMKV().decodeParcelable(
            "UsersCertificationEntity",
            UsersCertificationEntity::class.java
        )
        view.findViewById<TextView>(R.id.name).text = "姓名:${usersCertificationEntity?.real_name}"
        val type: String?
        when (usersCertificationEntity?.id_type) {
            0 -> {
                type = "大陆身份证"
            }
            1 -> {
                type = "港澳台居民来往内地通行证"
            }
            2 -> {
                type = "外国人永久居留身份证"
            }
            3 -> {
                type = "定居国外的中国公民护照"
            }
            4 -> {
                type = "其他"
            }
            else -> {
                type = null
            }

        }
        view.findViewById<TextView>(R.id.type).text = "证件类型:$type"
        view.findViewById<TextView>(R.id.realNameId).text =
            "证件号:${usersCertificationEntity?.id_num_1}"
        view.findViewById<TextView>(R.id.queRenBt).setOnClickListener {
            baiDugetAccessToken()
        }
        view.findViewById<TextView>(R.id.quXiaoBt).setOnClickListener {
            // This fragment's activity stays open underneath RealNameActivity.
            RealNameActivity.forward(requireActivity());
        }
        return view
    }

    private fun baiDugetAccessToken() {
        // The hosting activity serves as the lifecycle owner for the request.
        EasyHttp.post(activity as LifecycleOwner?)
            .api(MatchApi.getBaiDuAccess_token())
            .request(object : OnHttpListener<AppResponse<AccessTokenEntity>> {
                override fun onHttpSuccess(result: AppResponse<AccessTokenEntity>?) {
                    val token = result?.data?.access_token
                    // Only a non-empty token is stored and leads to HomeActivity. A null or empty
                    // token does nothing.
                    if (!token.isNullOrEmpty()) {
                        MMKV.defaultMMKV().encode("access_token", token)
                        startActivity(Intent(requireContext(), HomeActivity::class.java))
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    // A failure is only printed, and the user gets no message.
                    e?.printStackTrace()
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })

    }
}
