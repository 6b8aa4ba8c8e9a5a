/*
 * Second step of creating a run group: it collects the leader's name and phone, the join-review
 * switch and the custom join-application fields, then submits a CreateRunGroupInfo through
 * RunGroupViewModel. That object is read from the intent in initData and then changed in place by
 * the text watchers, the checkbox listener and both custom-field paths. Those paths are the
 * initial server fetch and the result from RunGroupCustomSettingActivity. Each field path rebuilds
 * the tag labels and redraws the FlowLayout through initFlowData. A successful create returns
 * RESULT_OK and opens the success screen.
 */
package cn.ixvoro.ixvaren.ui.runGroup.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityCreateRunGroupSecondStepBinding
import cn.ixvoro.ixvaren.rpc.dto.ConfigInfo
import cn.ixvoro.ixvaren.rpc.dto.CreateRunGroupInfo
import cn.ixvoro.ixvaren.rpc.dto.RunGroupCustomSetInfo
import cn.ixvoro.ixvaren.ui.runGroup.viewmodel.RunGroupViewModel
import cn.ixvoro.ixvaren.widget.FlowLayout

import com.blankj.utilcode.util.SizeUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.androidbasic.umeng.UMengCollection
import com.lormetix.lutils.res.getResource

/**
 * 创建跑团第2步
 */
class CreateRunGroupSecondStepActivity : MyActivity<ActivityCreateRunGroupSecondStepBinding>() {

    private val viewModel: RunGroupViewModel by viewModels()
    private var flowLayout: FlowLayout? = null

    /**
     * Tag labels shown in the flow layout; initFlowData replaces this with a deduplicated copy.
     */
    private var list: MutableList<String> = ArrayList()
    /**
     * Current custom-field selection, sent to the settings screen and replaced by its result.
     */
    private var selectItemData: MutableList<RunGroupCustomSetInfo> = ArrayList()
    private val addCustomSettingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only an OK result replaces the selection; a cancelled settings screen leaves the
            // fields, config and tags as they were.
            if (it.resultCode == Activity.RESULT_OK) {
                val serializableExtra = it.data?.getSerializableExtra("selectItemData")
                selectItemData = serializableExtra as MutableList<RunGroupCustomSetInfo>
                // Clearing first makes info_config match the returned selection exactly. An item
                // with a null label still gets a ConfigInfo but no tag.
                createRunGroupInfo?.info_config?.clear()
                list.clear()
                selectItemData.forEach { info ->
                    info.label?.let { it1 -> list.add(it1) }
                    val configInfo = ConfigInfo()
                    configInfo.id = info.id
                    configInfo.required = info.required
                    createRunGroupInfo?.info_config?.add(configInfo)
                }
                initFlowData()
            }
        }

    override fun getUmPageName(): String {
        return "Um_CreateRunGroupPage"
    }

    /**
     * Stays null until initData reads the intent extra. Every write uses a safe call, so edits
     * made before then, or with no extra, are dropped.
     */
    private var createRunGroupInfo: CreateRunGroupInfo? = null

    override fun initBind() {
        binding = ActivityCreateRunGroupSecondStepBinding.inflate(inflater)
    }

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        setOnClickListener(binding.tvSubmit, binding.tvSetting)
        binding.etRunLeaderName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Trimmed so input made only of spaces counts as empty in both checkUiData and
                // checkNextBtnData.
                createRunGroupInfo?.leader_name = s.toString().trim()
                checkUiData()
            }
        })
        binding.etRunLeaderTel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                createRunGroupInfo?.leader_mobile = s.toString().trim()
                checkUiData()
            }
        })
        binding.checkbox.setOnCheckedChangeListener { _, check ->
            //入团是否审核
            UMengCollection.addEvent("Um_key_LeaderInfoClick", "入团审核开关")
            // The review switch is stored as 1 for on and 0 for off.
            createRunGroupInfo?.join_info_review = if (check) 1 else 0;
        }
        flowLayout = binding.flow
    }

    override fun initData() {
        super.initData()
        createRunGroupInfo =
            intent.getSerializableExtra("createRunGroupInfo") as CreateRunGroupInfo?
        viewModel.runGroupLeaderInfo(this)
        // Loads the default custom fields, which the runGroupCustomSet observer below turns into
        // config entries and tags.
        viewModel.runGroupCustomSet(this, null, "1")
        viewModel.runGroupLeaderInfo.observe(this) {
            // setText fires the text watchers above, so the submit button colors also refresh once
            // the leader info arrives.
            binding.etRunLeaderName.setText(it.real_name)
            binding.etRunLeaderTel.setText(it.mobile)
            createRunGroupInfo?.leader_name = it.real_name
            createRunGroupInfo?.leader_mobile = it.mobile
        }
        // Adds one ConfigInfo per fetched item to info_config, carrying its id and required flag.
        viewModel.runGroupCustomSet.observe(this) {
            selectItemData = it
            list.clear()
            it.forEach { info ->
                info.label?.let { it1 -> list.add(it1) }
                val configInfo = ConfigInfo()
                configInfo.id = info.id
                configInfo.required = info.required
                createRunGroupInfo?.info_config?.add(configInfo)
            }
            initFlowData()
        }

        viewModel.createRunGroup.observe(this) {
            // RESULT_OK goes to whichever screen launched this one before this screen closes and
            // the success screen opens with the created group.
            setResult(RESULT_OK)
            finish()
            CreateRunGroupSuccessActivity.forward(this, it)
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.tvSubmit -> {
                UMengCollection.addEvent("Um_key_CreatBtnClick", "确认创建")
                checkNextBtnData()
            }
            R.id.tvSetting -> {
                UMengCollection.addEvent("Um_key_LeaderInfoClick", "入团申请信息设置")
                val intent1 = Intent(this@CreateRunGroupSecondStepActivity, RunGroupCustomSettingActivity::class.java)
                // Copied into an ArrayList so the extra can be passed as Serializable.
                intent1.putExtra("selectItemData", ArrayList(selectItemData))
                addCustomSettingLauncher.launch(intent1)
            }
        }

    }

    private fun checkUiData() {
        // Resets the button to the gray look first and only turns it red with white text when both
        // name and mobile are non-empty. For example, name "Li" with an empty mobile stays gray.
        binding.tvSubmit.shapeDrawableBuilder.setSolidColor(Color.parseColor("#E1E1E1"))
            .intoBackground()
        binding.tvSubmit.setTextColor(Color.parseColor("#333333"))
        if (!createRunGroupInfo?.leader_name.isNullOrEmpty() && !createRunGroupInfo?.leader_mobile.isNullOrEmpty()) {
            binding.tvSubmit.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF2A4D"))
                .intoBackground()
            binding.tvSubmit.setTextColor(Color.parseColor("#ffffff"))
        }
    }

    /**
     * The button is never disabled, so this check is the real gate. The name is checked before the
     * mobile, so with both empty only the name toast appears.
     */
    private fun checkNextBtnData() {
        if (!createRunGroupInfo?.leader_name.isNullOrEmpty()) {
            if (!createRunGroupInfo?.leader_mobile.isNullOrEmpty()) {
                UMengCollection.uploadEvent("Um_key_LeaderInfoClick", "团长姓名、联系方式")
                //调取接口创建跑团
                createRunGroupInfo?.let { viewModel.createRunGroup(this,
                    it
                ) }
            } else {
                shortToast("请输入联系方式")
            }
        } else {
            shortToast("请输入团长姓名")
        }
    }

    /**
     * One params object with 4dp margins is shared by every tag.
     */
    private fun initFlowData() {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(
            SizeUtils.dp2px(4f),
            SizeUtils.dp2px(4f),
            SizeUtils.dp2px(4f),
            SizeUtils.dp2px(4f)
        )
        // Removes the old tags so that each rebuild shows the list once rather than appending to
        // it.
        flowLayout?.removeAllViews()
        // distinct keeps the first occurrence in order, for example ["A","B","A"] becomes
        // ["A","B"]. The deduplicated list is stored back into the field.
        list = list.distinct().toMutableList()
        for (i in list.indices) {
            val textView = TextView(this)
            textView.setPadding(
                SizeUtils.dp2px(12f),
                SizeUtils.dp2px(4f),
                SizeUtils.dp2px(12f),
                SizeUtils.dp2px(4f)
            )
            textView.text = list[i]
            // Limits the tag width to 10 ems; together with single-line mode this keeps long
            // labels on one line.
            textView.maxEms = 10
            textView.setSingleLine()
            textView.setBackgroundColor(getResource().getColor(R.color.F7F7F7, null))
            textView.layoutParams = params
            flowLayout?.addView(textView, params)
        }
    }

    override fun getColorTitleBarBg(): Int {
        // The title bar background uses a transparent color.
        return R.color.picture_color_transparent
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

}
