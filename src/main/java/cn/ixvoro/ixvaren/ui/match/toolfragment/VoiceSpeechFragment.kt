/*
 * Builds a voice broadcast settings screen with four broadcast checkboxes, a master switch and two
 * number pickers, saving every choice to EasyStorer. initData restores the stored values before it
 * attaches any listener. Tapping a setting row calls setContent or setBujiContent, which hides the
 * summary row, shows a picker panel and calls listener.intercept(true). The matching confirm
 * button reads the picked position, stores the value, restores the summary row and calls
 * intercept(false). recyclerViewType is shared by setContent, the picker callback and tv_sure, so
 * setContent must run before tv_sure, or the confirm writes to the wrong key.
 */
package cn.ixvoro.ixvaren.ui.match.toolfragment

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.constant.BroadcastWeight
import cn.ixvoro.ixvaren.constant.ExtraName
import cn.ixvoro.ixvaren.databinding.FragmentVoiceSpeechBinding
import cn.ixvoro.ixvaren.rpc.dto.TtsEntity
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.utils.TTSUtilsSort
import cn.ixvoro.ixvaren.widget.PickerLayoutManager
import com.dortaza.androidbasic.adapter.AppAdapter
import kotlinx.coroutines.launch
import priv.songxusheng.easystorer.EasyStorer

/**
 * The host passes an InterceptLIstener, which is told true when a picker panel opens and false
 * when it closes.
 */
class VoiceSpeechFragment(
    var listener: InterceptLIstener? = null,
) : BaseBindingViewFragment<FragmentVoiceSpeechBinding>(R.layout.fragment_voice_speech),CompoundButton.OnCheckedChangeListener{

    private var dataAdapter: PickerAdapter? = null
    private var dataAdapter2: PickerAdapter? = null
    private var dataManager: PickerLayoutManager? = null
    private var dataManager2: PickerLayoutManager? = null
    private var showSet = false
    private var typeface: Typeface? =null
    /**
     * Starts empty and is replaced by setContent, so the main picker has no items until a row is
     * tapped.
     */
    private var data : MutableList<Int> = ArrayList()
    /**
     * Refilled with 1..15 each time setBujiContent runs.
     */
    private val bujiData : MutableList<Int> = ArrayList()
    private var selectData = 0
    private var selectBujiData = 0
    /**
     * A value of 1 selects the distance options and any other value selects the frequency options;
     * it starts at 1.
     */
    private  var recyclerViewType = 1
    /**
     * Kept in a field so scrollToBottomAfterLayout can remove the same instance it registered.
     */
    private var onGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener? = null


    override fun initBinding(layoutInflater: LayoutInflater): FragmentVoiceSpeechBinding {
        return FragmentVoiceSpeechBinding.inflate(layoutInflater)
    }



    override fun initViews() {
        super.initViews()
        setOnClickListener(binding.cbCard,binding.cbVoice,binding.rlDistance,binding.rlFrequency,binding.tvSure,binding.bjSure,binding.buJiBroadcast,binding.buJiDistance)
        typeface = Typeface.createFromAsset(mContext.assets, "fonts/runData.ttf")
        binding.tvDistance.typeface = typeface
        binding.tvFrequency.typeface = typeface
        binding.bjDistance.typeface = typeface
    }

    override fun initData() {
        super.initData()
        // If the fragment has no activity, the adapters and managers stay null and the later safe
        // calls do nothing.
        dataAdapter = activity?.let { PickerAdapter(it) }
        dataAdapter?.setData(data)
        dataAdapter2 = activity?.let { PickerAdapter(it) }
        dataAdapter2?.setData(bujiData)
        dataManager = activity?.let { PickerLayoutManager.Builder(it).build() }
        dataManager2 = activity?.let { PickerLayoutManager.Builder(it).build() }
        binding.recyclerView.layoutManager = dataManager
        binding.recyclerView.adapter = dataAdapter
        binding.bjRecyclerView.layoutManager = dataManager2
        binding.bjRecyclerView.adapter = dataAdapter2
        // Each stored flag defaults to true when nothing has been saved yet.
        binding.cbCard.isChecked = EasyStorer.get("isBroadcastClockIn",true)
        binding.cbMileage.isChecked = EasyStorer.get("isBroadcastMileage",true)
        binding.cbVoice.isChecked = EasyStorer.get("isBroadcastNavi",true)
        if (binding.cbVoice.isChecked){
            binding.llSet.visibility = View.VISIBLE
        }
        binding.tvDistance.text  = EasyStorer.get("broadCastShiftDistance",ExtraName.broadCastShiftDefault).toString()
        // Frequencies of 5 or 10 are shown in minutes and all other values in seconds; for
        // example, 30 shows seconds.
        binding.tvTime.text = if (EasyStorer.get("broadCastShiftFrequency",ExtraName.broadCastShiftFreqDefault) == 5 || EasyStorer.get("broadCastShiftFrequency",ExtraName.broadCastShiftFreqDefault) == 10) "分钟" else "秒"
        binding.tvFrequency.text = EasyStorer.get("broadCastShiftFrequency",ExtraName.broadCastShiftFreqDefault).toString()
        // Listeners are attached only after the restored states are set, so restoring does not
        // trigger writes or TTS calls.
        binding.cbCard.setOnCheckedChangeListener(this)
        binding.cbMileage.setOnCheckedChangeListener(this)
        binding.cbVoice.setOnCheckedChangeListener(this)
        dataManager?.setOnPickerListener(object : PickerLayoutManager.OnPickerListener {
            override fun onPicked(recyclerView: RecyclerView, position: Int) {
                // Only frequency mode updates the unit while scrolling; for example, position 3 of
                // [15,30,60,5,10] gives 5, which shows minutes.
                if (recyclerViewType !=1) {
                    binding.tvUnit.text =   if (data[position]==5||data[position]==10) "分钟" else "秒"
                }
            }
        })
        binding.bjDistance.text  = EasyStorer.get("depotBroadCastDistance",ExtraName.depotBroadcastDistanceDefault).toString()
        binding.buJiBroadcast.isChecked = EasyStorer.get("isBroadcastBuji",true)
        binding.buJiBroadcast.setOnCheckedChangeListener(this)
        if (binding.buJiBroadcast.isChecked){
            binding.buJiSet.visibility = View.VISIBLE
        }
        // The master switch is checked if any of the four boxes is checked, and it is set before
        // its own listener is attached so it does not cascade.
        binding.cbMasterSwitch.isChecked = !(!binding.cbCard.isChecked&&!binding.cbMileage.isChecked&&!binding.cbVoice.isChecked&&!binding.buJiBroadcast.isChecked)
        binding.cbMasterSwitch.setOnCheckedChangeListener(this)

    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id){
            R.id.bjSure -> {
                listener?.intercept(false)
                binding.buJiSet.visibility = View.VISIBLE
                binding.bjContent.visibility = View.GONE
                // Maps the picked position onto the 1..15 list, so position 4 gives 5.
                val dataMark = dataManager2?.pickedPosition?.let { bujiData[it] }
                EasyStorer.put("depotBroadCastDistance",dataMark)
                binding.bjDistance.text = dataMark.toString()
            }
            R.id.rl_distance -> {
                setContent(1)
            }
            R.id.rl_frequency -> {
                setContent(2)
            }
            R.id.tv_sure -> {
                listener?.intercept(false)
                showSet = false
                binding.llSet.visibility = View.VISIBLE
                binding.rlContent.visibility = View.GONE
                // In distance mode, picked position 2 of [10,20,50,100,200] gives 50, which is
                // saved under broadCastShiftDistance.
                val dataMark = dataManager?.pickedPosition?.let { data[it] }
                if (recyclerViewType == 1) {
                    EasyStorer.put("broadCastShiftDistance",dataMark)
                    binding.tvDistance.text = dataMark.toString()
                } else {
                    binding.tvTime.text = if (dataMark == 5||dataMark == 10) "分钟" else "秒"
                    EasyStorer.put("broadCastShiftFrequency",dataMark)
                    binding.tvFrequency.text = dataMark.toString()
                }

            }
            R.id.buJiDistance ->{
                  setBujiContent()
            }
        }
    }

    /**
     * Unchecking the master switch already cascades false to every child through onCheckedChanged,
     * so the next three lines only change anything when the master switch was already off.
     */
    fun closeVoiceCheck(){
        binding.cbMasterSwitch.isChecked = false
        binding.cbCard.isChecked = false
        binding.cbVoice.isChecked = false
        binding.buJiBroadcast.isChecked = false
    }

    /**
     * Each branch saves its flag under the same key that initData reads.
     */
    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        when(view?.id){
            // Setting each child fires that child's own branch when its state actually changes, so
            // each child also saves its own flag.
            R.id.cbMasterSwitch-> {
                binding.cbCard.isChecked = isChecked
                binding.cbMileage.isChecked = isChecked
                binding.cbVoice.isChecked = isChecked
                binding.buJiBroadcast.isChecked = isChecked
                binding.daKaLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
                binding.layoutMileage.visibility = if (isChecked) View.VISIBLE else View.GONE
                binding.yuYinLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
                binding.layoutSupplyBroadcast.visibility = if (isChecked) View.VISIBLE else View.GONE
            }
            R.id.cb_card -> {
                // When checked, this only obtains the TTS instance.
                if (isChecked) TTSUtilsSort.getInstance(requireActivity()) else TTSUtilsSort.getInstance(requireActivity()).closeClockIn()
                EasyStorer.put("isBroadcastClockIn",isChecked)
            }
            R.id.cbMileage -> {
                EasyStorer.put("isBroadcastMileage",isChecked)
            }
            // Turning this off also hides an open picker panel and releases the intercept.
            R.id.cb_voice -> {
                if (isChecked){
                    binding.llSet.visibility = View.VISIBLE
                    TTSUtilsSort.getInstance(requireContext()).addVoiceNavi(TtsEntity("语音导航已开启",BroadcastWeight.FunctionSwitch))
                }else{
                    binding.llSet.visibility = View.GONE
                    binding.rlContent.visibility = View.GONE
                    listener?.intercept(false)
                    TTSUtilsSort.getInstance(requireContext()).closeVoiceNavi()
                }
                EasyStorer.put("isBroadcastNavi",isChecked)
            }
            R.id.buJiBroadcast -> {
                if (isChecked){
                    binding.buJiSet.visibility = View.VISIBLE
                    TTSUtilsSort.getInstance(requireActivity())
                }else{
                    binding.buJiSet.visibility = View.GONE
                    binding.bjContent.visibility = View.GONE
                    listener?.intercept(false)
                    TTSUtilsSort.getInstance(requireActivity()).closeClockIn()
                }
                EasyStorer.put("isBroadcastBuji",isChecked)
            }
        }
    }


    /**
     * Each row shows its Int item as text in the runData font.
     */
    private class PickerAdapter internal constructor(context: Context) : AppAdapter<Int>(
        context
    ) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder()
        }

        internal inner class ViewHolder : AppAdapter<Int>.AppViewHolder(R.layout.picker_item) {
            private val pickerView: TextView? by lazy {
                findViewById<TextView>(R.id.tv_picker_name)
            }
            override fun onBindView(position: Int) {
                // The font is loaded from the assets on every bind.
                val typeface = Typeface.createFromAsset(myContext.assets, "fonts/runData.ttf")
                if (pickerView != null) {
                    pickerView!!.typeface = typeface
                }
                if (pickerView != null) {
                    pickerView!!.text = getItem(position).toString()
                }
            }
        }
    }

    /**
     * Opens the buji distance picker and positions it at the stored distance, or at the default
     * when nothing is stored.
     */
    private fun setBujiContent() {
        bujiData.clear()
        for (i in 1..15){
            bujiData.add(i)
        }
        binding.buJiSet.visibility = View.GONE
        binding.bjContent.visibility = View.VISIBLE
        listener?.intercept(true)
        // The adapter gets the rebuilt list before scrolling, so the stored value is looked up in
        // the current items.
        dataAdapter2?.setData(bujiData)
        selectBujiData = EasyStorer.get("depotBroadCastDistance",ExtraName.depotBroadcastDistanceDefault)
        dataManager2?.scrollToPosition(bujiData.indexOf(selectBujiData))
        // Waits for the panel to be laid out before scrolling the outer ScrollView, because the
        // bottom is not known until layout has run.
        onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            scrollToBottomAfterLayout()
        }
        binding.bjRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    /**
     * Scrolls to the bottom of the last child plus the bottom padding, then removes the listener
     * so this happens once for each time the panel opens.
     */
    private fun scrollToBottomAfterLayout() {
        // 在这里执行需要更新 RecyclerView 后滚动到底部的逻辑
        lifecycleScope.launch {
            val bottom = binding.scrollView.getChildAt(binding.scrollView.childCount - 1).bottom +
                    binding.scrollView.paddingBottom
            binding.scrollView.smoothScrollTo(0, bottom)
            binding.bjRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    /**
     * Type 1 offers 10, 20, 50, 100 and 200 metres; any other type offers 15, 30, 60, 5 and 10.
     * The locals 50 and 15 also serve as the defaults when nothing is stored.
     */
    private fun setContent(recyclerviewTypes: Int){
        recyclerViewType = recyclerviewTypes
        val distance = 50
        val frequency = 15
        val ten = 10
        if (recyclerviewTypes == 1) {
            data = mutableListOf(ten,20,distance,100,200)
            binding.tvUnit.text = "米"
        } else{
            data = mutableListOf(frequency,30,60,5,ten)
            binding.tvUnit.text = "秒"
        }
        binding.llSet.visibility = View.GONE
        binding.rlContent.visibility = View.VISIBLE
        listener?.intercept(true)
        dataAdapter?.setData(data)
        if (recyclerviewTypes == 1) {
            selectData = EasyStorer.get("broadCastShiftDistance",distance)
        } else {
            selectData = EasyStorer.get("broadCastShiftFrequency",frequency)
            if (selectData == 5 || selectData == 10){
                binding.tvUnit.text = "分钟"
            }
        }
        // For example, a stored distance of 100 is at index 3 of the distance list.
        dataManager?.scrollToPosition(data.indexOf(selectData))
    }

    /**
     * A fun interface, so the host can pass a lambda.
     */
    fun interface InterceptLIstener{
        fun intercept(boolean: Boolean)
    }
}
