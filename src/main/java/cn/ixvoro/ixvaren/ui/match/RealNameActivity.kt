/*
 * Shows a real-name form with a name field, an ID number field and an ID type spinner, in one of
 * two modes chosen by intent extras. In read-only mode the passed values are displayed and locked;
 * in editable mode the user fills the form. The confirm button is registered in initView and goes
 * through onNoDoubleClick to submitRealName, which validates the input and posts it with
 * TeamApi.realName. A success that carries data stores two EasyStorer flags, pushes the returned
 * values into ProfileViewModel and sets RESULT_OK. Every success finishes the activity.
 */
package cn.ixvoro.ixvaren.ui.match

import android.app.Activity
import android.view.View
import android.widget.AdapterView
import androidx.activity.viewModels
import cn.ixvoro.ixvaren.databinding.ActivityRealNameBinding
import cn.ixvoro.ixvaren.rpc.dto.IdNumEntity
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import com.blankj.utilcode.util.RegexUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.net.AppResponse
import com.bravedex.ixvaren.R
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import priv.songxusheng.easystorer.EasyStorer

class RealNameActivity : MyActivity<ActivityRealNameBinding>() {
    /**
     * Defaults to true, so the form opens editable when the caller passes no "ifRealName" extra.
     */
    private var ifRealName = true
    private var idNum: String? = null
    private var realName: String? = null
    /**
     * Holds the spinner position: initData seeds it from the intent, the item listener updates it,
     * and submitRealName sends it and uses 0 to turn on the format checks.
     */
    private var idType = 0

    override fun initBinding() {
        setBinding(ActivityRealNameBinding.inflate(getInflater()))
    }

    private val viewModelLazy by viewModels<ProfileViewModel>()

    override fun initData() {
        super.initData()
        val intent = intent
        if (intent != null) {
            ifRealName = intent.getBooleanExtra("ifRealName", true)
            idNum = intent.getStringExtra("idNum")
            realName = intent.getStringExtra("realName")
            idType = intent.getIntExtra("idType", 0)
        }
        // Read-only path: the spinner shows the passed type, the confirm button is hidden, both
        // text fields cannot take focus, and the tip texts are cleared.
        if (!ifRealName) {
            getBinding().spinnerIdType.setSelection(idType)
            getBinding().btnQueren.visibility = View.GONE
            getBinding().spinnerIdType.isEnabled = false

            getBinding().etRealName.isFocusable = false
            getBinding().etIdNum.isFocusable = false
            getBinding().etIdNum.isFocusableInTouchMode = false
            getBinding().etRealName.isFocusableInTouchMode = false

            getBinding().etRealName.setText(realName)
            getBinding().etIdNum.setText(idNum)
            getBinding().tvRealNameTip.text = ""
            getBinding().tvIdNumTip.text = ""
        } else {
            getBinding().btnQueren.visibility = View.VISIBLE
            getBinding().spinnerIdType.isClickable = true
            getBinding().etRealName.isFocusable = true
            getBinding().etIdNum.isFocusable = true
            getBinding().etIdNum.isFocusableInTouchMode = true
            getBinding().etRealName.isFocusableInTouchMode = true
        }
        // Registered in both modes so that idType always matches the current spinner selection
        // when submitRealName reads it.
        getBinding().spinnerIdType.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                idType = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
    }

    /**
     * Checks run in order: blank name, name format, blank number, number format. The first failure
     * toasts, focuses that field and returns before any request. Blank-field toasts reuse the
     * field's hint as the message.
     */
    private fun submitRealName() {
        val realName = getBinding().etRealName.text.toString()
        if (realName.isBlank()) {
            toast(getBinding().etRealName.hint)
            getBinding().etRealName.requestFocus()
            return
        }
        // The format checks on name and number run only for id type 0. Other types need only
        // non-blank fields. For type 0 the name must pass RegexUtils.isZh and have at
        // least 2 characters.
        if (idType == 0 && (!RegexUtils.isZh(realName) || realName.length < 2)) {
            toast(
                "请输入真实姓名")
            getBinding().etRealName.requestFocus()
            return
        }
        val idNum = getBinding().etIdNum.text.toString()
        if (idNum.isBlank()) {
            toast(getBinding().etIdNum.hint)
            getBinding().etIdNum.requestFocus()
            return
        }
        if (idType == 0 && !RegexUtils.isIDCard18(idNum)) {
            toast(
                "请输入有效证件号码")
            getBinding().etIdNum.requestFocus()
            return
        }
        EasyHttp.post(this).api(
            TeamApi.realName(
                idType,
                idNum,
                realName
            )
        )
            .request(
                object : HttpCallbackProxy<AppResponse<IdNumEntity?>>(getOnHttpListener()) {
                    override fun onHttpSuccess(data: AppResponse<IdNumEntity?>) {
                        super.onHttpSuccess(data)
                        toast("实名信息提交成功")

                        // Only non-null data updates the storage flags, the view model and the
                        // result, so the caller gets RESULT_OK only then. finish() runs either
                        // way. Null returned fields fall back to the submitted values; for
                        // example, a null real_name keeps the typed name.
                        val idNumEntity = data.data
                        if (idNumEntity != null) {
                            EasyStorer.put("WholeActivity", 1)
                            EasyStorer.put("HomeRunFragmentRealName", true)
                            viewModelLazy.setRealName(idNumEntity.real_name ?: realName)
                            viewModelLazy.setIdNum(idNumEntity.id_num ?: idNum)
                            viewModelLazy.setIdType(idNumEntity.id_type)
                            setResult(Activity.RESULT_OK, intent)
                        }
                        finish()
                    }
                }
            )
    }

    /**
     * Only btnQueren, the one view registered in initView, triggers a submit.
     */
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        if (v.id == R.id.btnQueren) {
            submitRealName()
        }
    }

    override fun initView() {
        setOnClickListener(getBinding().btnQueren)
    }
}
