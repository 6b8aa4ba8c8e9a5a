/*
 * Lets the user adjust run settings that are kept in EasyStorer: several on/off switches, a rhythm
 * of 1, 2 or 4 steps per beat under key "meter", and a step frequency from 120 to 240 picked on a
 * wheel under key "stepFrequency". Each change is written to storage at once, and the metronome
 * played through SoundPoolUtil reads both values back from storage, so a value must be stored
 * before playVoice is called. The wheel is filled in initData, the switches get their listener
 * before their saved states are restored, and the sound pool is released in onDestroy.
 */
package cn.ixvoro.ixvaren.ui.main.run

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.constant.ExtraName
import cn.ixvoro.ixvaren.databinding.ActivityRunSettingBinding
import cn.ixvoro.ixvaren.ui.settings.JurisdictionActivity
import cn.ixvoro.ixvaren.utils.SoundPoolUtil
import cn.ixvoro.ixvaren.widget.PickerLayoutManager

import com.dortaza.androidbasic.adapter.AppAdapter
import com.dortaza.androidbasic.base.MyActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

import priv.songxusheng.easystorer.EasyStorer

class RunSettingActivity :
    MyActivity<ActivityRunSettingBinding>(), CompoundButton.OnCheckedChangeListener {

    companion object {
        /**
         * Starts the screen with startActivity, so the RESULT_OK set on the back button reaches no
         * caller on this path.
         */
        fun forward(activity: Activity) {
            activity.startActivity(Intent(activity, RunSettingActivity::class.java))
        }
    }

    private var dataManager: PickerLayoutManager? = null
    private var dataAdapter: RunSettingActivity.PickerAdapter? = null
    /**
     * Wheel labels "120" through "240", one per position, so position p holds 120 + p; for
     * example, position 30 is "150".
     */
    private val data: MutableList<String> = ArrayList()
    /**
     * Created in initView and released in onDestroy; every use goes through a null-safe call.
     */
    private var soundPoolUtil:SoundPoolUtil?=null
    /**
     * Read once when the activity is created; the frequency click cycles this copy and writes it
     * back under "meter".
     */
    private var step = EasyStorer.get("meter", 1)
    /**
     * Label for the new rhythm set in the click handler; it stays empty if step holds a value
     * other than 1, 2 or 4.
     */
    private  var describe:String=""

    override fun initBind() {
        setBinding(ActivityRunSettingBinding.inflate(inflater))
    }

    override fun initView() {
         soundPoolUtil= SoundPoolUtil(this)
        setOnClickListener(binding.jiePaiCb,binding.tvFrequency,binding.suoPingCb, binding.quanXianLayout)

    }

    override fun initData() {
        super.initData()
        setOnClickListener(binding.tvFrequency)
        binding.tvFrequency.text = when (step) {
            2 -> "两步一拍"
            4 -> "四步一拍"
            else -> "一步一拍"
        }
        dataAdapter = PickerAdapter(activity)
        // The inclusive range adds 121 entries.
        for (i in 120..240) {
            data.add("${i}")
        }
        // The adapter gets a new list built from data, so later changes to data would not reach
        // it.
        dataAdapter?.setData(data.toMutableList<String?>())
        dataManager = PickerLayoutManager.Builder(activity).build()
        binding.recyclerView.layoutManager = dataManager
        binding.recyclerView.adapter = dataAdapter
        // Listeners attach before the saved states are restored below, so restoring a box that
        // changes state runs onCheckedChanged, which stores the same value again and, for
        // jiePaiCb, shows llContent and starts the beat.
        binding.jiePaiCb.setOnCheckedChangeListener(this)
        binding.suoPingCb.setOnCheckedChangeListener(this)
        binding.zanTingCb.setOnCheckedChangeListener(this)
        binding.gpsCb.setOnCheckedChangeListener(this)
        binding.chbMileageBroadcast.setOnCheckedChangeListener(this)
        dataManager?.setOnPickerListener(object : PickerLayoutManager.OnPickerListener {
            override fun onPicked(recyclerView: RecyclerView, position: Int) {
                // Stores the picked label as a float, so position 30 gives "150" and 150.0f, then
                // restarts the beat at that rate.
                val s = data.get(position)
                EasyStorer.put("stepFrequency", s.toFloat())
                playVoice()

            }
        })
        binding.title.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                // Reports RESULT_OK before closing the screen.
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
            }
        })
        binding.jiePaiCb.isChecked = EasyStorer.get("isOpenStep", false)
        binding.suoPingCb.isChecked = EasyStorer.get("isLockScreen", true)
        binding.zanTingCb.isChecked = EasyStorer.get("autoPause", false)
        binding.gpsCb.isChecked = EasyStorer.get("isOpenGPS", true)
        binding.chbMileageBroadcast.isChecked = EasyStorer.get("isRunMileageBroadcast", true)

        // Starts the beat again when the metronome switch was saved as on.
        if (binding.jiePaiCb.isChecked){
            playVoice()
        }

    }

    /**
     * Only quanXianLayout, which opens JurisdictionActivity, and the frequency label act on
     * clicks; any other id falls into the empty branch.
     */
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.quanXianLayout -> {
                startActivity(Intent(activity,JurisdictionActivity::class.java))
            }
            R.id.tv_frequency -> {
                // cycles the beat: 1 -> 2 -> 4 -> 1 steps per beat
                when (step) {
                    1 -> {
                        describe="两步一拍"
                        step = 2
                    }
                    2 -> {
                        describe="四步一拍"
                        step = 4
                    }
                    4 -> {
                        describe="一步一拍"
                        step = 1
                    }
                }
                // Saved before playVoice, because playVoice reads the rhythm from storage rather
                // than from step.
                EasyStorer.put("meter",step)
                playVoice()
                binding.tvFrequency.setText(describe)
            }
            else -> {

            }
        }
    }

    /**
     * Pauses any running loop, then starts a new one with the stored frequency and rhythm.
     */
    private fun playVoice(){
        soundPoolUtil?.pause()
        soundPoolUtil?.circulate(
            EasyStorer.get("stepFrequency", ExtraName.stepFrequencyDefault),
            EasyStorer.get("meter", 1)
        )
    }

    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        when (view?.id) {
            R.id.jiePaiCb -> {
                EasyStorer.put("isOpenStep",isChecked)
                if (isChecked){
                    binding.llContent.visibility=View.VISIBLE
                    // Starts the beat without the pause that playVoice does first.
                    soundPoolUtil?.circulate(
                        EasyStorer.get("stepFrequency", ExtraName.stepFrequencyDefault),
                        EasyStorer.get("meter", 1)
                    )
                    // Scrolls the wheel to the stored frequency: 150.0f becomes "150", found at
                    // index 30; a stored value outside 120..240 gives index -1.
                    dataManager?.scrollToPosition(data.indexOf(EasyStorer.get("stepFrequency", ExtraName.stepFrequencyDefault).toInt().toString()))
                }else{
                    // Hides the picker area and stops the beat.
                    binding.llContent.visibility=View.GONE
                    soundPoolUtil?.pause()
                }
            }
            R.id.suoPingCb -> {
                EasyStorer.put("isLockScreen", isChecked)
            }
            R.id.zanTingCb -> {
                EasyStorer.put("autoPause", isChecked)
            }

            R.id.gpsCb -> {
                EasyStorer.put("isOpenGPS", isChecked)
            }
            R.id.chbMileageBroadcast -> {
                EasyStorer.put("isRunMileageBroadcast",isChecked)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the sound pool once the screen is destroyed.
        soundPoolUtil?.release()
    }


    /**
     * Shows each frequency label on the wheel in the font from the asset fonts/runData.ttf.
     */
    class PickerAdapter(context: Context) : AppAdapter<String?>(context) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder()
        }

        inner class ViewHolder : AppAdapter<String?>.AppViewHolder(R.layout.run_step_jie_pai_item) {
            private val pickerView: TextView? by lazy { findViewById(R.id.tv_picker_name) as TextView? }

            override fun onBindView(position: Int) {
                // The typeface is created from the asset again on every bind.
                val typeface: Typeface? =
                    Typeface.createFromAsset(myContext.assets, "fonts/runData.ttf");//通过自定义字体文件创建Typeface对象
                pickerView?.setTypeface(typeface);//使用自定义字体
                pickerView?.setText(getItem(position))
            }

        }


    }


}
