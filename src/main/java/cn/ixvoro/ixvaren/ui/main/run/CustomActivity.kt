/*
 * Lets the user enter a custom run target and hands it back to the caller as an activity result.
 * The target can be a distance, a duration or a calorie amount, chosen by the "tab" intent extra.
 * initView applies the font and sets up the layout and input filters for the chosen tab. It also
 * wires text watchers and delete-key listeners; for duration, four one-digit boxes form HH:MM, and
 * focus moves forward as digits are typed and back as they are cleared. Tapping the right side of
 * the title bar checks the input and returns SHOW_TEXT, the text as typed or as "HH:MM", and
 * SHOW_NUMBER, the numeric value, which for duration is a count of seconds.
 */
package cn.ixvoro.ixvaren.ui.main.run

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import cn.ixvoro.ixvaren.databinding.ActivityCustomBinding
import cn.ixvoro.ixvaren.utils.EditTextDecimalWatcher
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lormetix.lutils.res.getResource

class CustomActivity : MyActivity<ActivityCustomBinding>() {

    /**
     * Selects the target being edited: 0 distance, 1 duration, 2 calories. It is set from the
     * "tab" extra, which falls back to 1 when absent, and is read both when building the layout
     * and in onRightClick.
     */
    private var tabItem = 0
    /**
     * Set to the minutes-tens box text just before each change to that box.
     */
    private var threeText = "0"
    /**
     * Loaded from the bundled font asset when the activity instance is created, then applied to
     * all five entry boxes.
     */
    private var runDataTypeface: Typeface = Typeface.createFromAsset(getResource().getAssets(), "fonts/runData.ttf")

    /**
     * initView reads binding throughout, so this inflation has to have happened before it runs.
     */
    override fun initBind() {
        binding = ActivityCustomBinding.inflate(inflater)
    }

    override fun initView() {
        intent?.let {
            tabItem = it.getIntExtra("tab", 1)
        }

        binding.editText.setTypeface(runDataTypeface);
        binding.oneEditText.setTypeface(runDataTypeface);
        binding.twoEditText.setTypeface(runDataTypeface);
        binding.threeEditText.setTypeface(runDataTypeface);
        binding.fourEditText.setTypeface(runDataTypeface);
        binding.title.setOnTitleBarListener(object : OnTitleBarListener {
            // Leaves without calling setResult, so the caller gets the default cancelled result
            // and no target.
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }

            // Builds the display text in stringBuilder and the numeric value in distance. It
            // rejects an empty or zero target with a toast; otherwise it returns both values to
            // the caller and closes.
            override fun onRightClick(titleBar: TitleBar?) {
                var distance = 0.0;
                val stringBuilder = StringBuilder()
                // Collects only the two minute digits, kept apart from the HH:MM text so the
                // minutes can be parsed as one number.
                val stringBuilder2 = StringBuilder()
                when (tabItem) {
                    0 -> {
                        // A value such as "0" or "0.00" parses to zero and leaves stringBuilder
                        // empty, so the check further down shows the toast.
                        if (binding.editText.text.toString().length > 0 && binding.editText.text.toString()
                                .toDouble() != 0.0
                        ) {
                            distance = stringBuilder.append(binding.editText.text.toString())
                                .toString().toDouble()
                        }
                    }
                    // Example: boxes 0,1,3,0 give "01", worth 1*3600 = 3600. The text then becomes
                    // "01:30" and the minutes "30", worth 30*60 = 1800, so distance is 5400
                    // seconds.
                    1 -> {
                        if (binding.oneEditText.text.toString().isNullOrEmpty()) {
                            stringBuilder.append("0")
                        } else {
                            stringBuilder.append(binding.oneEditText.text.toString())
                        }
                        if (binding.twoEditText.text.toString().isNullOrEmpty()) {
                            // An empty hours-ones box appends "0", so a digit in oneEditText
                            // counts as tens of hours.
                            distance += stringBuilder.append("0").toString().toInt() * 3600
                            stringBuilder.append(":")
                        } else {
                            stringBuilder.append(binding.twoEditText.text.toString())
                            distance += stringBuilder.toString().toInt() * 3600
                            stringBuilder.append(":")
                        }
                        // An empty minutes-tens box adds "0" to the text but nothing to
                        // stringBuilder2. So a lone ones digit such as 5 counts as 5 minutes while
                        // the text reads "xx:05".
                        if (binding.threeEditText.text.toString().isNullOrEmpty()) {
                            stringBuilder.append("0")
                        } else {
                            stringBuilder.append(binding.threeEditText.text.toString())
                            stringBuilder2.append(binding.threeEditText.text.toString())
                        }
                        // With the ones box empty, the tens digit is padded with "0", so a 3 alone
                        // means 30 minutes.
                        if (binding.fourEditText.text.toString().isNullOrEmpty()) {
                            stringBuilder.append("0")
                            distance += stringBuilder2.append("0").toString().toInt() * 60
                        } else {
                            stringBuilder.append(binding.fourEditText.text.toString())
                            distance += stringBuilder2.append(binding.fourEditText.text.toString())
                                .toString().toInt() * 60;
                        }
                    }
                    // Calories share the single editText with distance; the filters set up further
                    // down keep it to whole numbers without a leading zero.
                    2 -> {
                        if (binding.editText.text.toString().length > 0 && binding.editText.text.toString()
                                .toDouble() != 0.0
                        ) {
                            distance = stringBuilder.append(binding.editText.text.toString())
                                .toString().toDouble()
                        }
                    }
                }

                // In the duration tab stringBuilder always holds at least "00:00", so only an
                // all-zero time reaches the toast, through distance being 0.
                if (stringBuilder.toString().isNullOrEmpty() || distance == 0.0) {
                    ToastUtils.showShort("请输入目标")
                    return;
                }

                var setText = stringBuilder.toString()
                setText.split(".")
                // With no "." present, split yields one element equal to the whole string, so
                // setText ends up as the full builder text on both branches.
                if (stringBuilder.toString().split(".").size >= 2) {
                    setText = stringBuilder.toString()
                } else {
                    setText = stringBuilder.toString().split(".")[0]
                }

                val intent = Intent();
                // The caller reads the target back under these two keys; SHOW_NUMBER is a Double
                // for every tab, including duration and calories.
                intent.putExtra("SHOW_TEXT", setText)
                intent.putExtra("SHOW_NUMBER", distance)
                setResult(RESULT_OK, intent);
                finish()
            }
        })
        when (tabItem) {
            0 -> {
                binding.title.setTitle("自定义距离")
                binding.timeLayout.visibility = View.GONE;
                binding.editText.visibility = View.VISIBLE;
                binding.danWei.setText("公里")

                var editText: EditText = binding.editText
                editText.addTextChangedListener(EditTextDecimalWatcher(editText))
                val lengthfilter = InputFilter.LengthFilter(6)
                // setFilters replaces the whole filter array, so the six-character limit is the
                // only filter on this box.
                editText.setFilters(arrayOf<InputFilter>(lengthfilter))
                KeyboardUtils.showSoftInput(editText)
            }
            1 -> {
                binding.title.setTitle("自定义时长")
                binding.timeLayout.visibility = View.VISIBLE;
                binding.editText.visibility = View.GONE;
                binding.danWei.setText("时:分")
                // The hours-tens box gets focus first; the watchers further down then move focus
                // across the four boxes.
                KeyboardUtils.showSoftInput(binding.oneEditText)

            }
            2 -> {
                binding.title.setTitle("自定义热量")
                binding.danWei.setText("千卡")
                binding.timeLayout.visibility = View.GONE;
                binding.editText.visibility = View.VISIBLE;
                binding.editText.inputType = InputType.TYPE_CLASS_NUMBER
                KeyboardUtils.showSoftInput(binding.editText)
                // Returning "" drops the typed or pasted text, and returning null keeps it. Any
                // source containing "." or "," is dropped, and so is a source starting with '0'
                // when inserted at position 0. So typing 0 into the empty box does nothing, while
                // 150 is accepted.
                val emojiFilter = InputFilter { source, start, end, dest, dstart, dend ->
                    var disableClick: CharSequence? = null
                    if (source.toString().contains(".") || source.toString()
                            .contains(",")
                    ) { //禁止输入.,符号
                        disableClick = ""
                    } else {
                        if (dstart == 0) {
                            if (source.length > 0) {
                                if (source[0] == '0') { //禁止以0开头
                                    disableClick = ""
                                }
                            }
                        }
                    }
                    disableClick
                }
                var editText: EditText = binding.editText
                val lengthFilter = InputFilter.LengthFilter(5)
                // This filter runs before the five-character limit, so at most 99999 whole
                // kilocalories can be entered.
                editText.filters = arrayOf<InputFilter>(emojiFilter, lengthFilter)
            }
        }


        // Each time box holds a single digit, which the watchers rely on when they check for
        // length 1 to advance focus.
        binding.oneEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
        binding.twoEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
        binding.threeEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
        binding.fourEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
        binding.oneEditText.setCursorVisible(false)
        binding.twoEditText.setCursorVisible(false)
        binding.threeEditText.setCursorVisible(false)
        binding.fourEditText.setCursorVisible(false)

        binding.oneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Grey when this box is empty and dark otherwise. Every box's watcher does the same,
            // so the colour follows whichever box changed last rather than the whole input.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                if (s.isNullOrEmpty()) {
                    binding.title.setRightTitleColor(Color.parseColor("#CECECE"))
                } else {
                    binding.title.setRightTitleColor(Color.parseColor("#333333"))
                }
            }

            // A filled hours-tens box passes focus to the hours-ones box; being the first box, it
            // has no backward move.
            override fun afterTextChanged(s: Editable?) {
                if (s?.length == 1) {
                    binding.twoEditText.requestFocus();
                }
            }
        })
        binding.twoEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                if (s.isNullOrEmpty()) {
                    binding.title.setRightTitleColor(Color.parseColor("#CECECE"))
                } else {
                    binding.title.setRightTitleColor(Color.parseColor("#333333"))
                }
            }

            override fun afterTextChanged(s: Editable?) {

                if (s?.length == 1) {
                    binding.threeEditText.requestFocus();
                }
                if (s.isNullOrEmpty()) {
                    binding.oneEditText.requestFocus();
                }
            }
        })
        // Clearing the box, moving focus and then consuming the key makes delete step back to the
        // previous box. This works even when the box was already empty and no text change would
        // fire.
        binding.twoEditText.setOnKeyListener({ v, keyCode, event ->
            /*判断如果删除键触发*/
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                binding.twoEditText.setText("");
                if (binding.twoEditText.text.toString().isEmpty()) {
                    binding.oneEditText.requestFocus();
                }
                true
            } else {
                false
            }
        })
        binding.threeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                threeText = binding.threeEditText.text.toString()
            }

            // Unlike the hour boxes, this one advances from onTextChanged, so a valid digit moves
            // focus to the minutes-ones box at once. No check like this one caps the hour digits,
            // so 99 hours is accepted.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (s.toString().length > 0) {
                    // minutes tens digit may not exceed 5
                    if (s.toString().toIntOrNull()!! > 5) {
                        binding.threeEditText.setText("")
                        binding.threeEditText.requestFocus()
                    } else {
                        binding.fourEditText.requestFocus();
                    }
                }

                if (s.isNullOrEmpty()) {
                    binding.title.setRightTitleColor(Color.parseColor("#CECECE"))
                } else {
                    binding.title.setRightTitleColor(Color.parseColor("#333333"))
                }
            }

            // Clearing this box sends focus back to the hours-ones box.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isEmpty()) {
                    binding.twoEditText.requestFocus();
                }
            }
        })
        binding.threeEditText.setOnKeyListener({ v, keyCode, event ->
            /*判断如果删除键触发*/
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                binding.threeEditText.setText("");
                if (binding.threeEditText.text.toString().isNullOrEmpty()) {
                    binding.twoEditText.requestFocus();
                }
                true
            } else {
                false
            }
        })
        binding.fourEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.title.setRightTitleColor(Color.parseColor("#CECECE"))
                } else {
                    binding.title.setRightTitleColor(Color.parseColor("#333333"))
                }
            }

            // The last box never moves focus forward; clearing it returns focus to the
            // minutes-tens box.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.threeEditText.requestFocus();
                }
            }
        })
        binding.fourEditText.setOnKeyListener({ v, keyCode, event ->
            /*判断如果删除键触发*/
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                binding.fourEditText.setText("");
                if (binding.fourEditText.text.toString().isNullOrEmpty()) {
                    binding.threeEditText.requestFocus();
                }
                true
            } else {
                false
            }
        })
        // Distance and calorie entry only changes the title colour; it has no focus handling.
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.title.setRightTitleColor(Color.parseColor("#CECECE"))
                } else {
                    binding.title.setRightTitleColor(Color.parseColor("#333333"))
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
    }


}
