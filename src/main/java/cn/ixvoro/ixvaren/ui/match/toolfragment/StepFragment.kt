/*
 * A settings fragment for a step-cadence sound loop. Users pick a cadence from 120 to 240 in a
 * picker list, and tapping the frequency label cycles the meter through 1, 2 and 4 steps per beat.
 * A checkbox shows or hides the controls and starts or pauses playback. All three settings live in
 * EasyStorer under "stepFrequency", "meter" and "isOpenStep". Playback always reads them back from
 * there, so each handler writes first and then plays. soundPoolUtil is created in initViews,
 * released in onDestroy, and every call to it is a safe call, so it is skipped while null.
 */
package cn.ixvoro.ixvaren.ui.match.toolfragment

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.constant.ExtraName
import cn.ixvoro.ixvaren.databinding.FragmentStepBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.utils.SoundPoolUtil
import cn.ixvoro.ixvaren.widget.PickerLayoutManager

import com.dortaza.androidbasic.adapter.AppAdapter

import priv.songxusheng.easystorer.EasyStorer

/**
 * Tells the optional listener true when step playback is switched on and false when it is switched
 * off.
 */
class StepFragment(var listener: VoiceSpeechFragment.InterceptLIstener? = null) :
    BaseBindingViewFragment<FragmentStepBinding>(R.layout.fragment_step),
    CompoundButton.OnCheckedChangeListener {

    private val data = mutableListOf<String>()
    /**
     * Mirrors the stored "meter" value, which onClick only moves through 1, 2 and 4; it defaults
     * to 1.
     */
    private var step = EasyStorer.get("meter", 1)
    private var decribe: String = ""
    private var soundPoolUtil: SoundPoolUtil? = null

    private var dataManager: PickerLayoutManager? = null
    private var dataAdapter: PickerAdapter? = null

    override fun initBinding(layoutInflater: LayoutInflater): FragmentStepBinding {
        return FragmentStepBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()
        soundPoolUtil = SoundPoolUtil(requireActivity())
        setOnClickListener(binding.checkBox, binding.tvFrequency)
    }

    override fun initData() {
        super.initData()
        setOnClickListener(binding.tvFrequency)
        // Any stored value other than 2 or 4 shows the one-step-per-beat label.
        binding.tvFrequency.text = when (step) {
            2 -> "两步一拍"
            4 -> "四步一拍"
            else -> "一步一拍"
        }
        dataAdapter = activity?.let { PickerAdapter(it) }
        // The rows are the 121 strings "120" to "240", so position p stands for cadence 120 + p;
        // for example, position 30 is "150".
        for (i in 120..240) {
            data.add(i.toString())
        }
        dataAdapter?.setData(data);

        dataManager = activity?.let { PickerLayoutManager.Builder(it).build() }
        binding.recyclerView.layoutManager = dataManager;
        binding.recyclerView.adapter = dataAdapter;
        binding.checkBox.setOnCheckedChangeListener(this)
        dataManager?.setOnPickerListener(object : PickerLayoutManager.OnPickerListener {
            override fun onPicked(recyclerView: RecyclerView, position: Int) {
                val selected = data.get(position)
                // The picked text is stored as a Float, for example "150" becomes 150.0f, and
                // playVoice then restarts the loop at the new cadence.
                EasyStorer.put("stepFrequency", selected.toFloat())
                playVoice()
            }
        })

        // Setting isChecked to true fires onCheckedChanged, which already starts playback;
        // playVoice then pauses and starts it again with the same stored values.
        binding.checkBox.isChecked = EasyStorer.get("isOpenStep", false)
        if (binding.checkBox.isChecked) {
            playVoice()
        }
    }

    /**
     * Unchecking goes through onCheckedChanged, which stores false, hides the controls, notifies
     * the listener and pauses playback.
     */
    fun closeStepCheck(){
        binding.checkBox.isChecked = false
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_frequency -> {
                // Advances the meter 1 → 2 → 4 → 1 and saves it before playVoice, which reads
                // "meter" from the store rather than from this field.
                when (step) {
                    1 -> {
                        decribe = "两步一拍"
                        step = 2
                    }
                    2 -> {
                        decribe = "四步一拍"
                        step = 4
                    }
                    4 -> {
                        decribe = "一步一拍"
                        step = 1
                    }
                }
                EasyStorer.put("meter", step)
                playVoice()
                binding.tvFrequency.text = decribe
            }
        }
    }

    /**
     * Pauses first, then calls circulate with the frequency and meter freshly read from the store,
     * so writes made just before are picked up.
     */
    private fun playVoice() {
        soundPoolUtil?.pause()
        soundPoolUtil?.circulate(
            EasyStorer.get("stepFrequency", ExtraName.stepFrequencyDefault),
            EasyStorer.get("meter", 1)
        )
    }


    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        when (view?.id) {
            R.id.check_box -> {
                if (isChecked) {
                    EasyStorer.put("isOpenStep", true)
                    binding.llContent.visibility = View.VISIBLE
                    listener?.intercept(true)
                    soundPoolUtil?.circulate(
                        EasyStorer.get("stepFrequency", ExtraName.stepFrequencyDefault),
                        EasyStorer.get("meter", 1)
                    )
                    // Finds the row for the stored cadence by cutting the float to an Int string,
                    // for example 150.0f → "150" → position 30.
                    dataManager?.scrollToPosition(
                        data.indexOf(
                            EasyStorer.get(
                                "stepFrequency",
                                120f
                            ).toInt().toString()
                        )
                    )

                } else {
                    EasyStorer.put("isOpenStep", false)
                    binding.llContent.visibility = View.GONE
                    listener?.intercept(false)
                    soundPoolUtil?.pause()
                }
            }
            else -> {}
        }
    }

    /**
     * Frees the sound resources created in initViews when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        soundPoolUtil?.release()
    }

    /**
     * Binds each cadence string into picker_item, using a custom font.
     */
    class PickerAdapter(context: Context) : AppAdapter<String>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder()
        }

        inner class ViewHolder() :
            AppAdapter<String>.AppViewHolder(R.layout.picker_item) {
            private val pickerView: TextView? by lazy { findViewById(R.id.tv_picker_name) }
            override fun onBindView(position: Int) {
                // The font is loaded from the app assets on every bind; myContext is asserted
                // non-null here.
                val face = Typeface.createFromAsset(
                    myContext!!.assets,
                    "fonts/runData.ttf"
                )
                pickerView?.typeface = face
                pickerView?.text = getItem(position)
            }
        }
    }

}
