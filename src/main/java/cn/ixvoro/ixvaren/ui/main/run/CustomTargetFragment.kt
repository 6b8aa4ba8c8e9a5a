/*
 * Lets the user pick a running target (distance, time or calories) for the current tab, either
 * from a preset grid or by entering a custom value in CustomActivity. Presets come from the asset
 * run_target_json.json, parsed into one list per tab. The shared view model drives which list the
 * adapter shows and when the screen is reset. The chosen value is kept in one
 * TargetCustomizationEntity. On confirmation it is written to MMKV under "cuntomTotal", and shuJu
 * reads it back to restore the display and the selected item.
 */
package cn.ixvoro.ixvaren.ui.main.run

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentCustomTargetBinding
import cn.ixvoro.ixvaren.rpc.dto.MuBiaoEntity
import cn.ixvoro.ixvaren.rpc.dto.TargetCustomizationEntity
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.main.viewModel.RunCustomTargetViewModel
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.lormetix.lutils.res.getResource
import com.tencent.mmkv.MMKV

class CustomTargetFragment :
    BaseBindingViewFragment<FragmentCustomTargetBinding>(R.layout.fragment_custom_target) {
    /**
     * Compared in shuJu with the saved entity's tabItem to decide whether the stored target
     * belongs to this page.
     */
    private var fragmentId: Int? = null//0公里 1 时间 2 千卡

    private lateinit var adapter: CustomTagetAdapter
    /**
     * Index into targetGroups and the key for units and defaults; only tabLiveData changes it, and
     * it starts at 0.
     */
    private var tabItem: Int = 0
    private lateinit var startActivityLaunch: ActivityResultLauncher<Intent>

    /**
     * Scoped to the host activity, so tab switches and clear requests from outside this fragment
     * reach it through this model's LiveData.
     */
    private val viewModel: RunCustomTargetViewModel by activityViewModels()

    //保存定制目标 结构
    private lateinit var targetCustomizationEntity: TargetCustomizationEntity

    /**
     * Evaluated when the fragment instance is constructed, before onCreate, so getResource() must
     * already be usable at that point.
     */
    private val runDataTypeface: Typeface =
        Typeface.createFromAsset(getResource().assets, "fonts/runData.ttf")

    companion object {

    // Passes the page id through arguments, where onCreate reads it back under the same
    // "fragment_id" key.
    fun newInstance(fragmentId: Int): CustomTargetFragment {
        val fragment = CustomTargetFragment()
        val args = Bundle()
        args.putInt("fragment_id", fragmentId)
        fragment.arguments = args
        return fragment
    }
    }
    //    配置适配器数据
    private var targetGroups: MutableList<List<MuBiaoEntity>> = mutableListOf()
    override fun initBinding(layoutInflater: LayoutInflater): FragmentCustomTargetBinding {
        return FragmentCustomTargetBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt yields 0 when the key is absent but the bundle exists; fragmentId stays null
            // only when there are no arguments at all.
            fragmentId = it.getInt("fragment_id")
        }
    }

    private fun initView() {
        binding.numberText.typeface = runDataTypeface
        setOnClickListener(
            binding.ziDingYiBt,
            binding.btnQueren
        )
    }

    override fun initData() {
        super.initData()
        adapter = CustomTagetAdapter()
        targetCustomizationEntity = TargetCustomizationEntity()

        // Registered before shuJu and the observers run, and launched from the ziDingYiBt click.
        startActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    viewModel.clearData()

                    //返回显示主界面Text
                    val showTextString = it.data?.getStringExtra("SHOW_TEXT")
                    //返回存储MMKV里面的数据
                    val showNumber = it.data?.getDoubleExtra("SHOW_NUMBER", 0.00)
                    // Value 2 marks a custom entry, while list clicks set 1; shuJu restores a grid
                    // selection only for 1.
                    targetCustomizationEntity.listOrEdit = 2
                    targetCustomizationEntity.displayTime = showTextString
                    numberTextString(showTextString)
                    // Custom results replace total directly, so a later confirm saves the custom
                    // number rather than a preset.
                    targetCustomizationEntity.total = showNumber!!
                }
            }
        shuJu()
        // On a clear request, drops the in-memory and saved target, shows the zero text and unit
        // for the current tab, and reloads the presets.
        viewModel.clearLiveData.observe(this) {
            targetCustomizationEntity = TargetCustomizationEntity()
            MMKV.defaultMMKV().removeValueForKey("cuntomTotal")
            when (tabItem) {
                0 -> {
                    binding.numberText.text = "0.00"
                    binding.danWei.text = "公里"
                }

                1 -> {
                    binding.numberText.text = "00:00"
                    binding.danWei.text = "小时:分钟"
                }

                2 -> {
                    binding.numberText.text = "0"
                    binding.danWei.text = "千卡"
                }
            }
            // Re-parsing creates fresh items, so every isSelected flag starts false, and the MMKV
            // entry removed above means nothing is restored.
            shuJu()
        }
        // Shows the entity's displayTime if set, otherwise the tab's zero text, and swaps the grid
        // to that tab's preset group.
        viewModel.tabLiveData.observe(this) {
            this.tabItem = it
            when (it) {
                0 -> {
                    binding.numberText.text = targetCustomizationEntity.displayTime ?: "0.00"
                    binding.danWei.text = "公里"
                    // Assumes shuJu has parsed at least tabItem+1 groups; an empty targetGroups
                    // would throw here.
                    adapter.setList(targetGroups[tabItem])
                    adapter.notifyDataSetChanged()

                }

                1 -> {
                    binding.numberText.text = targetCustomizationEntity.displayTime ?: "00:00"
                    binding.danWei.text = "小时:分钟"
                    adapter.setList(targetGroups[tabItem])
                    adapter.notifyDataSetChanged()
                }

                2 -> {
                    binding.numberText.text = targetCustomizationEntity.displayTime ?: "0"
                    binding.danWei.text = "千卡"
                    adapter.setList(targetGroups[tabItem])
                    adapter.notifyDataSetChanged()

                }
            }
        }
        // 创建 StaggeredGridLayoutManager 对象
        val gridLayoutManager = object : StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
            override fun canScrollHorizontally(): Boolean {
                return false // 禁用水平滚动
            }

            override fun canScrollVertically(): Boolean {
                return true // 启用垂直滚动
            }
        }
        // Three vertical columns; horizontal scrolling is disabled by the overrides above.
        binding.recyclerView.layoutManager = gridLayoutManager

        binding.recyclerView.adapter = adapter
        //设置adapter里面的selected
        adapter.setOnItemClickListener { _, _, i ->
            this.targetCustomizationEntity.listOrEdit = 1
            // Stored so shuJu can re-mark this position after reopening, but only within the same
            // tab's group.
            this.targetCustomizationEntity.listPosition = i
            val itemT = adapter.getItem(i)
            val itemCount = adapter.itemCount
            // Clears every other selected item first, so at most one item in the current group
            // stays selected.
            for (y in 0 until itemCount) {
                val item = adapter.getItem(y)
                if (item.isSelected) {
                    item.isSelected = false
                    adapter.notifyItemChanged(y)
                }
            }
            itemT.isSelected = true
            if (this.tabItem == 1) {
                // For the time tab, minutes at or above 60 show "01:00"; otherwise, for example,
                // "30" shows "00:30".
                val minute = itemT.minute!!.toInt()
                if (minute >= 60) {
                    numberTextString("01:00")
                    this.targetCustomizationEntity.displayTime = "01:00"
                } else {
                    numberTextString(String.format("00:%s", itemT.minute ?: "00"))
                    this.targetCustomizationEntity.displayTime = String.format("00:%s",itemT.minute ?: "00")
                }
                // Total is minutes times 60, for example "30" gives 1800.0, independent of the
                // capped display text.
                this.targetCustomizationEntity.total = itemT.minute!!.toDouble() * 60
            } else {
                // For distance and calories, total is the target as a number, for example "5"
                // gives 5.0, and the text is shown unchanged.
                targetCustomizationEntity.total = itemT.target!!.toDouble()
                targetCustomizationEntity.displayTime = itemT.target.toString()
                //保存显示的数据
                numberTextString(itemT.target)
            }
            adapter.notifyItemChanged(i)
        }

    }

    /**
     * Parses the preset groups and restores a saved target for this page. Called at start and
     * after every clear.
     */
    private fun shuJu() {
        val targetCustomizationEntity: TargetCustomizationEntity? = MMKV.defaultMMKV()
            .decodeParcelable("cuntomTotal", TargetCustomizationEntity::class.java)
        // The asset is read fully into memory before parsing; read errors are outside the try
        // below and are not caught.
        val open = requireActivity().assets.open("run_target_json.json")
        val available = open.available()
        val bytes = ByteArray(available)
        open.read(bytes)
        open.close()
        // 将byte数组转换为字符串
        val json = String(bytes, Charsets.UTF_8)
        try {
            // Parse failures are printed and leave targetGroups and the adapter unchanged.
            GsonUtils.fromJson<List<List<MuBiaoEntity>>>( json, object : TypeToken<List<List<MuBiaoEntity>>>() {}.type).apply {
                this?.let {
                    targetGroups = it as MutableList<List<MuBiaoEntity>>
                    //设置显示量
                    if (targetCustomizationEntity!=null && targetCustomizationEntity.tabItem == this@CustomTargetFragment.fragmentId){
                        //设置显示 不用判断
                        numberTextString(targetCustomizationEntity.displayTime)//保存到targetCustomizationEntity数据
                        // Only list-picked targets (listOrEdit 1) re-mark a grid item, at
                        // listPosition within the saved tab's group.
                        if (targetCustomizationEntity.listOrEdit != null &&targetCustomizationEntity.listOrEdit!! == 1){
                            // The marking runs once per parsed group, but each pass targets the
                            // same item, so the result is one selected item.
                            this.forEach { _ ->
                                this@CustomTargetFragment.targetGroups[targetCustomizationEntity.tabItem!!]
                                    .forEachIndexed { y, muBiaoEntity ->
                                        if (y==targetCustomizationEntity.listPosition){
                                            muBiaoEntity.isSelected = true
                                        }
                                    }

                            }
                        }
                    }
                    // Shows the group for tabItem, which is still 0 on the first call unless a tab
                    // has already arrived.
                    adapter.setList(targetGroups[tabItem])
                }
            }
        } catch (e: Exception) {
            // Swallowing the exception keeps the screen open with whatever data was already shown.
            e.printStackTrace()
        }

    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            // Passes the current tab so CustomActivity can supply a value for that unit, returned
            // through startActivityLaunch.
            R.id.ziDingYiBt -> {
                val intent = Intent(requireContext(), CustomActivity::class.java)
                intent.putExtra("tab", tabItem)
                startActivityLaunch.launch(intent)
            }

            R.id.btnQueren -> {
                // A zero total, whether never chosen or just cleared, removes any previously saved
                // target instead of saving an empty one.
                if (targetCustomizationEntity.total == 0.0) {
                    MMKV.defaultMMKV().removeValueForKey("cuntomTotal")
                } else {
                    // Records the tab at save time so shuJu restores it only on the page whose
                    // fragmentId matches.
                    targetCustomizationEntity.apply {
                        whetherCustom = true
                        tabItem = this@CustomTargetFragment.tabItem
                    }
                    when (this.tabItem) {
                        0 -> {
                            if (targetCustomizationEntity.displayTime.isNullOrEmpty()) {
                                targetCustomizationEntity.displayTime = "0.00"
                            }
                            targetCustomizationEntity.race_type = "公里"
                        }

                        1 -> {
                            if (targetCustomizationEntity.displayTime.isNullOrEmpty()) {
                                targetCustomizationEntity.displayTime = "00:00"
                            }
                            targetCustomizationEntity.race_type = "时间"
                        }

                        2 -> {
                            if (targetCustomizationEntity.displayTime.isNullOrEmpty()) {
                                targetCustomizationEntity.displayTime = "0"
                            }
                            targetCustomizationEntity.race_type = "千卡"
                        }
                    }
                    // Saved as a Parcelable, the same form shuJu decodes with decodeParcelable
                    // under this key.
                    MMKV.defaultMMKV().encode(
                        "cuntomTotal",
                        targetCustomizationEntity
                    )//保存定制目标结构体数据
                }
                // Result code 0 equals Activity.RESULT_CANCELED; both branches finish the host
                // activity.
                requireActivity().setResult(0, requireActivity().intent)
                requireActivity().finish()
            }
        }
    }

    /**
     * Keeps the entity's displayTime and the shown number in sync, so the tab observer can
     * redisplay it later.
     */
    private fun numberTextString(number: String?) {
        this.targetCustomizationEntity.displayTime = number
        this.binding.numberText.text = this.targetCustomizationEntity.displayTime
    }
}
