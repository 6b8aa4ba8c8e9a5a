/*
 * Lets the user look up a game number for the gameId passed in the launch extras by entering an ID
 * number and a phone number. Two text watchers keep the query button clickable and red only while
 * both fields hold text, and grey and not clickable otherwise. A click sends the current field
 * values to AlbumViewModel.getQueryGameNo. The activity finishes when errorResultLiveData reports
 * CODE_SUCCESS and otherwise shows the returned info text.
 */
package cn.ixvoro.ixvaren.ui.main.photoV2

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import cn.ixvoro.ixvaren.databinding.ActivityQueryGameNoBinding
import cn.ixvoro.ixvaren.ui.main.photoV2.viewmodel.AlbumViewModel
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.net.AppResponse

class QueryGameNoActivity : MyActivity<ActivityQueryGameNoBinding>() {
    private lateinit var viewModel: AlbumViewModel
    private var gameId: Int = 0

    override fun initBind() {
        binding = ActivityQueryGameNoBinding.inflate(inflater)
    }

    override fun initView() {
        viewModel = AlbumViewModel(activity)
        // Launching with no extras at all throws here. With extras but no gameId key, getInt
        // yields 0.
        val bundle = intent.extras!!
        gameId = bundle.getInt("gameId")
        binding.etSignUpIdNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }
            override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
            ) {
                // Each watcher checks its own field through s and the other field through the
                // binding, so typing in either field applies the same rule. For example, clearing
                // the phone field greys the button even while the ID field still holds text.
                if (s?.length!! > 0 && binding.etSignUpPhone.text.toString().length > 0) {
                    binding.tvQueryGameNo.isClickable = true
                    binding.tvQueryGameNo.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF2A4D"))
                    binding.tvQueryGameNo.shapeDrawableBuilder.intoBackground()
                } else {
                    binding.tvQueryGameNo.isClickable = false
                    binding.tvQueryGameNo.shapeDrawableBuilder.setSolidColor(Color.parseColor("#CFCFCF"))
                    binding.tvQueryGameNo.shapeDrawableBuilder.intoBackground()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.etSignUpPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }
            override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
            ) {
                if (s?.length!! > 0 && binding.etSignUpIdNo.text.toString().length > 0) {
                    binding.tvQueryGameNo.isClickable = true
                    binding.tvQueryGameNo.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF2A4D"))
                    binding.tvQueryGameNo.shapeDrawableBuilder.intoBackground()
                } else {
                    binding.tvQueryGameNo.isClickable = false
                    binding.tvQueryGameNo.shapeDrawableBuilder.setSolidColor(Color.parseColor("#CFCFCF"))
                    binding.tvQueryGameNo.shapeDrawableBuilder.intoBackground()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.tvQueryGameNo.setOnClickListener {
            // Read the inputs at click time so the typed values are sent
            val idNoStr = binding.etSignUpIdNo.text.toString()
            val phoneStr = binding.etSignUpPhone.text.toString()
            viewModel.getQueryGameNo(gameId, idNoStr, phoneStr)
        }
        // This runs after setOnClickListener because Android's setOnClickListener marks the view
        // clickable; this line then applies the both-fields rule to the starting text. Only the
        // clickable flag is set here, not the button colour.
        binding.tvQueryGameNo.isClickable = binding.etSignUpIdNo.text.toString().length > 0 &&
                binding.etSignUpPhone.text.toString().length > 0
        viewModel.errorResultLiveData.observe(this){
            // A null value or any other code keeps the screen open and shows info in tvErrorTip.
            // For a null value the tip text is set to null.
            if (it!=null&&it.code== AppResponse.CODE_SUCCESS){
                finish()
            }else{
                binding.tvErrorTip.text = it?.info
            }
        }
    }
}
