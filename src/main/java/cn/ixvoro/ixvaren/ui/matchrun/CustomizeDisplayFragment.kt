/*
 * Shows a picker of ten run metrics in a fixed three-column grid, above a large text that shows
 * the current value. onViewCreated reads the caller's arguments. It either shows the passed value
 * as text or starts a once-per-second timer from it, then builds the list by pairing title and
 * icon arrays that share the same index. A tap moves the selection, reports the choice to the
 * activity-scoped view model as a CustomValueEntity, and removes the fragment 300 ms later. The
 * timer task is shared state: onDestroy cancels it and sets it to null, and its callback checks
 * for that.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentCustomizeDisplayBinding
import cn.ixvoro.ixvaren.db.bean.CustomValueEntity
import cn.ixvoro.ixvaren.rpc.dto.CustomizeDisplayEntity
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.main.viewModel.RunCustomTargetViewModel
import cn.ixvoro.ixvaren.ui.matchrun.adapter.CustomizeDisplayAdapter
import cn.ixvoro.ixvaren.utils.DateUtils
import com.blankj.utilcode.util.ThreadUtils
import com.lormetix.lutils.res.getResource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * 用来展视自定义的数据选择页面
 */
class CustomizeDisplayFragment : BaseBindingViewFragment<FragmentCustomizeDisplayBinding>(R.layout.fragment_customize_display) {

    /**
     * Scoped to the activity, so the selection made here reaches whichever screen opened this
     * fragment.
     */
    private val viewModel: RunCustomTargetViewModel by activityViewModels()

    private lateinit var adapter: CustomizeDisplayAdapter
    private val dataList: ArrayList<CustomizeDisplayEntity> = ArrayList()

    /**
     * One-based index of the metric already chosen; 0 leaves no item selected.
     */
    private var adapterPosition = 0
    private var jumpFragmentData: String? = null
    private var jumpFragmentDataTime = 0L

    /**
     * Passed through unchanged as layoutId, so the receiver knows which slot is being customized.
     */
    private var clickWhich: Int? = 0

    /**
     * When non-null, a timer is running; initRunTiming uses this to avoid starting a second one.
     */
    private var timingTask: ThreadUtils.SimpleTask<Int>? = null //计时器定时任务

    override fun initBinding(layoutInflater: LayoutInflater): FragmentCustomizeDisplayBinding {
        return FragmentCustomizeDisplayBinding.inflate(layoutInflater)
    }

    /**
     * This array, selectedImages and itemTitles must keep the same order and length, because one
     * index reads all three.
     */
    private val noSelectedImages = intArrayOf(
        R.mipmap.juli,
        R.mipmap.ys,
        R.mipmap.ssps,
        R.mipmap.pjps,
        R.mipmap.ssss,
        R.mipmap.pjss,
        R.mipmap.qk,
        R.mipmap.hb,
        R.mipmap.zbs,
        R.mipmap.pjbp
    )

    private val selectedImages = intArrayOf(
        R.mipmap.juli_cai,
        R.mipmap.ys_cai,
        R.mipmap.ssps_cai,
        R.mipmap.pjps_cai,
        R.mipmap.ssss_cai,
        R.mipmap.pjss_cai,
        R.mipmap.qk_cai,
        R.mipmap.hb_cai,
        R.mipmap.zbs_cai,
        R.mipmap.pjbp_cai
    )

    private var runDataTypeface =
        Typeface.createFromAsset(getResource().assets, "fonts/runData.ttf")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //页面是在哪里点击的--那个位置的自定义
        clickWhich = arguments?.getInt("clickWhich", 0)
        //点击的那个item
        adapterPosition = arguments?.getInt("adapterPosition", 0) ?: 0
        jumpFragmentData = arguments?.getString("jumpFtagmentData")

        // Position 2 is the elapsed-time metric, so its value is treated as whole seconds and
        // counted up live.
        if (adapterPosition == 2) {
            jumpFragmentDataTime = jumpFragmentData?.toLong() ?: 0
            initRunTiming()
        } else {
            binding.contentText.text = jumpFragmentData
        }

        noSelectedImages.indices.forEach {
            val dateEntity = CustomizeDisplayEntity()
            dateEntity.content = itemTitles[it]
            dateEntity.selected_img = selectedImages[it]
            dateEntity.no_selected_img = noSelectedImages[it]
            // Converts the one-based position to an index: adapterPosition 3 selects index 2,
            // real-time pace.
            dateEntity.selected = (adapterPosition - 1 == it)
            dataList.add(dateEntity)
        }

        // Relies on initViews having already created adapter, since it is lateinit.
        adapter.setList(dataList)
    }

    override fun initViews() {
        super.initViews()
        setOnClickListener(binding.layout)
        binding.contentText.typeface = runDataTypeface
        adapter = CustomizeDisplayAdapter(this)
        binding.recyclerView.layoutManager =
            object : StaggeredGridLayoutManager(3, VERTICAL) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->

            //先去掉之前被点中的
            adapter.data.find { it.selected == true }?.let { wasFindItem ->
                wasFindItem.selected = false
                // Redraws the old cell so it shows its unselected icon before the new one is
                // marked.
                adapter.notifyItemChanged(adapter.getItemPosition(wasFindItem))
            }

            val model = adapter.getItem(position)
            model.selected = true
            //更新正确的那一行数据
            val entity = CustomValueEntity()
            entity.layoutId = clickWhich
            // Stored one-based, the same scheme onViewCreated reads back; tapping position 4
            // stores 5.
            entity.adapterItem = position.plus(1)
            viewModel.selectCustomItem(entity)
            adapter.notifyItemChanged(position)
            // The delay lets the selected icon appear before the fragment is removed.
            lifecycleScope.launch {
                delay(300L)
                removeFragment()
            }
        }
    }

    private fun initRunTiming() {
        if (timingTask != null) return
        timingTask = object : ThreadUtils.SimpleTask<Int>() {
            // The background step does nothing; each scheduled run only drives onSuccess.
            override fun doInBackground(): Int = 0

            override fun onSuccess(result: Int) {
                // After onDestroy sets the task to null, any late callback returns without
                // touching the view.
                if (timingTask == null) return//防止当彻底离开的时候定时器还在回调
                // Counts whole seconds; the value is multiplied by 1000 because the formatter
                // takes milliseconds, so 65 becomes 65000.
                ++jumpFragmentDataTime
                binding.contentText.text =
                    DateUtils.millis2FitTimeSpan(jumpFragmentDataTime * 1000, 4)
            }
        }
        // Runs the task every second, starting after a one-second delay.
        ThreadUtils.executeByCachedAtFixRate(timingTask, 1, TimeUnit.SECONDS)
    }

    /**
     * Removes this fragment from the activity's fragment manager, with the same animation set for
     * enter and exit.
     */
    fun removeFragment() {
        activity?.supportFragmentManager?.beginTransaction()?.run {
            setCustomAnimations(
                R.anim.activity_match_ui_text_dh2,
                R.anim.activity_match_ui_text_dh2
            )
            remove(this@CustomizeDisplayFragment).commit()
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.layout -> removeFragment()
        }
    }

    /**
     * Titles are indexed in parallel with the two image arrays.
     */
    private val itemTitles = arrayOf(
        "距离",
        "用时",
        "实时配速",
        "平均配速",
        "实时时速",
        "平均时速",
        "千卡",
        "海拔",
        "总步数",
        "平均步频",
    )

    override fun onDestroy() {
        // Cancels the scheduled task and then clears the field, so a callback already queued sees
        // null and stops.
        timingTask?.cancel()
        timingTask = null
        super.onDestroy()
    }

}
